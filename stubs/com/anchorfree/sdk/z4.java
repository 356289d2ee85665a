/*
 * Stand-in for one of the VPN SDK's transport factories (the SDK can't be had).
 */
package com.anchorfree.sdk;

public class z4 {
    public static i6 a() {
        return new i6("z4.a");
    }
}
