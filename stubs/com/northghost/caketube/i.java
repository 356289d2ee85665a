/*
 * Stand-in for the VPN SDK's second pair of transport factories (the SDK can't be had).
 */
package com.northghost.caketube;

import com.anchorfree.sdk.i6;

public class i {
    public static i6 a() {
        return new i6("i.a");
    }

    public static i6 b() {
        return new i6("i.b");
    }
}
