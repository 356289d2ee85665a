/*
 * Stand-in for the VPN SDK's entry point (the SDK and its VPN servers can't be had): it keeps
 * what the app hands it in plain fields and creates the client.
 */
package com.anchorfree.sdk;

import c.a.i.m.c_2;
import com.anchorfree.partner.api.ClientInfo;
import java.util.List;

public class j6 {
    public static List<i6> transports;
    public static c_2 c2;
    public static NotificationConfig notificationConfig;
    public static int l;

    public static void n(List<i6> transports, c_2 c2) {
        j6.transports = transports;
        j6.c2 = c2;
    }

    public static l6 d(ClientInfo clientInfo, UnifiedSDKConfig config) {
        return new l6(clientInfo, config);
    }

    public static void m(NotificationConfig notificationConfig) {
        j6.notificationConfig = notificationConfig;
    }

    public static void l(int l) {
        j6.l = l;
    }
}
