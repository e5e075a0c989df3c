/*
 * Encodes an answer to a topic as an integer code and maps each constant to an English label for
 * analytics.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;

public enum AnswerValue implements IAnalyticsRepresentation<String> {
    NONE(RawValues.NONE),
    HATE(RawValues.HATE),
    NEUTRAL(RawValues.NEUTRAL),
    LOVE(RawValues.LOVE);

    private int rawValue;

    AnswerValue(int rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Six codes collapse into four constants: -1 and -2 both give HATE, 1 and 2 both give LOVE, -3
     * gives NONE and 0 gives NEUTRAL. The milder codes do not round-trip, so
     * fromRawValue(-1).getRawValue() is -2, not -1. Any other integer throws
     * IllegalArgumentException.
     */
    static public AnswerValue fromRawValue(int rawValue) {
        switch (rawValue) {
            case RawValues.NONE:
                return NONE;
            case RawValues.DISLIKE:
            case RawValues.HATE:
                return HATE;
            case RawValues.NEUTRAL:
                return NEUTRAL;
            case RawValues.LIKE:
            case RawValues.LOVE:
                return LOVE;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    public int getRawValue() {
        return this.rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        // Each constant has a fixed label, so LOVE gives "Love"; the default branch is reached
        // only by a constant added without its own case.
        switch (this) {
            case NONE:
                return "None";
            case HATE:
                return "Hate";
            case NEUTRAL:
                return "Neutral";
            case LOVE:
                return "Love";
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    static class RawValues {
        private static final int NONE = -3;
        private static final int HATE = -2;
        /**
         * DISLIKE and LIKE have no constant of their own and are read only by fromRawValue.
         */
        private static final int DISLIKE = -1;
        private static final int NEUTRAL = 0;
        private static final int LIKE = 1;
        private static final int LOVE = 2;

        private RawValues() {}
    }
}
