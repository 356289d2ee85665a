/*
 * Stand-in for the VPN SDK's configuration (the SDK itself can't be had): it only keeps the flag
 * that the app sets with b(boolean).
 */
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    public final boolean b;

    UnifiedSDKConfig(boolean b) {
        this.b = b;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean b;

        public Builder b(boolean b) {
            this.b = b;
            return this;
        }

        public UnifiedSDKConfig a() {
            return new UnifiedSDKConfig(b);
        }
    }
}
