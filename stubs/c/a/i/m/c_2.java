/*
 * Stand-in for the VPN SDK's c_2 (the SDK can't be had): a, the one instance that the app hands
 * to j6.n.
 */
package c.a.i.m;

public class c_2 {
    public static final c_2 a = new c_2();
}
