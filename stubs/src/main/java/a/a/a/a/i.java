// Stand-in for Fabric's Kit under its shortened name (crash reporting can't run here).
package a.a.a.a;

public abstract class i {
}
