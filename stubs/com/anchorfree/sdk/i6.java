/*
 * Stand-in for the VPN SDK's transport type (the SDK and its VPN servers can't be had): a name,
 * the factory that made it.
 */
package com.anchorfree.sdk;

public class i6 {
    public final String name;

    public i6(String name) {
        this.name = name;
    }
}
