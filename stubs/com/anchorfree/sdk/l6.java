/*
 * Stand-in for the VPN SDK's client (the SDK and its VPN servers can't be had): it holds the
 * client info and config that it was created with, and connects nowhere.
 */
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

public class l6 {
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;

    l6(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
    }
}
