/*
 * Stand-in for the VPN SDK's ClientInfo (the SDK itself can't be had): it only keeps the host
 * and carrier id that the app hands it.
 */
package com.anchorfree.partner.api;

public class ClientInfo {
    public final String host;
    public final String carrierId;

    ClientInfo(String host, String carrierId) {
        this.host = host;
        this.carrierId = carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String host;
        private String carrierId;

        public Builder c(String host) {
            this.host = host;
            return this;
        }

        public Builder e(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo d() {
            return new ClientInfo(host, carrierId);
        }
    }
}
