// Stand-in for the Crashlytics kit under its shortened name (crash reporting can't run here).
package com.crashlytics.android;

public final class a_2 extends a.a.a.a.i {
}
