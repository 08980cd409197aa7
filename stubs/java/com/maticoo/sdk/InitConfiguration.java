// Stand-in for the Maticoo SDK's init configuration.
package com.maticoo.sdk;

public class InitConfiguration {
    public static class Builder {
        /**
         * Drops the key, which the real builder keeps.
         */
        public Builder appKey(String appKey) {
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration();
        }
    }
}
