package com.crashlytics.android.core;

/** Stand-in for the Crashlytics core kit; crash reporting is not here. */
public final class CrashlyticsCore {
    private CrashlyticsCore() {
    }

    public static final class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
