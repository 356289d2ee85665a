/*
 * Holds two process-wide mutable static flags, both of which start false.
 */
package unblock.vpn.freevpn;

public class GlobalFlags {
    public static boolean logEnabled = false;

    public static boolean adsEnabled;
}
