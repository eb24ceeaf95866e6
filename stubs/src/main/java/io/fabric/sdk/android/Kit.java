// Stand-in for Fabric's Kit (crash reporting can't run here).
package io.fabric.sdk.android;

public abstract class Kit {
}
