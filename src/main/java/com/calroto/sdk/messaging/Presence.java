/*
 * Declares the presence statuses, each carrying an integer value and whether a user may set it;
 * findByValue maps an integer back to its status.
 */
package com.calroto.sdk.messaging;

/**
 * Presence interface
 *
 */
public interface Presence extends LayerObject {

    enum PresenceStatus {
        AVAILABLE(0, true),
        AWAY(2, true),
        BUSY(3, true),
        OFFLINE(4, false),
        INVISIBLE(5, true);

        private final int value;
        private final boolean userSettable;

        PresenceStatus(int value, boolean userSettable) {
            this.value = value;
            this.userSettable = userSettable;
        }

        public int getValue() {
            return value;
        }

        public boolean isUserSettable() {
            return userSettable;
        }

        /**
         * Reverses getValue for the five statuses, so for example 3 returns BUSY.
         */
        public static PresenceStatus findByValue(int value) {
            switch (value) {
                case 0:
                    return AVAILABLE;

                // Known values without a supported status
                case 1:
                case 6:
                case 7:
                    // Values 1, 6 and 7 throw an IllegalStateException rather than returning null,
                    // so callers must be ready to handle it.
                    throw new IllegalStateException("Unsupported PresenceStatus value " + value);
                case 2:
                    return AWAY;
                case 3:
                    return BUSY;

                case 4:
                    return OFFLINE;
                case 5:
                    return INVISIBLE;

                // Any other value, such as -1 or 8, yields null.
                default:
                    return null;
            }
        }
    }
}
