/*
 * Stand-in for com.optimove.android.OptimoveConfig (Optimove SDK, not served here): the settings that
 * Optimove.initialize takes. Only the members the app calls: the two credentials and the in-app
 * messaging consent strategy.
 */
package com.optimove.android;

public class OptimoveConfig {
    public enum InAppConsentStrategy {
        AUTO_ENROLL
    }

    private final String optimoveCredentials;
    private final String optimobileCredentials;
    private final InAppConsentStrategy inAppConsentStrategy;

    private OptimoveConfig(Builder builder) {
        this.optimoveCredentials = builder.optimoveCredentials;
        this.optimobileCredentials = builder.optimobileCredentials;
        this.inAppConsentStrategy = builder.inAppConsentStrategy;
    }

    /** True when in-app messages (and with them the inbox) are on. */
    boolean isInAppMessagingEnabled() {
        return inAppConsentStrategy != null;
    }

    public static class Builder {
        private final String optimoveCredentials;
        private final String optimobileCredentials;
        private InAppConsentStrategy inAppConsentStrategy;

        public Builder(String optimoveCredentials, String optimobileCredentials) {
            this.optimoveCredentials = optimoveCredentials;
            this.optimobileCredentials = optimobileCredentials;
        }

        public Builder enableInAppMessaging(InAppConsentStrategy strategy) {
            this.inAppConsentStrategy = strategy;
            return this;
        }

        public OptimoveConfig build() {
            return new OptimoveConfig(this);
        }
    }
}
