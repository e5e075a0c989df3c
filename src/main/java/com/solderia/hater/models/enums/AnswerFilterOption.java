/*
 * Maps three filter choices to the integer codes 0, 1 and 2 and back.
 */
package com.solderia.hater.models.enums;

public enum AnswerFilterOption {
    ALL(RawValues.ALL),
    MUTUAL(RawValues.MUTUAL),
    RANDOM(RawValues.RANDOM);

    private int rawValue;

    AnswerFilterOption(int rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Looks the code up in RawValues, so 1 gives MUTUAL; any other integer, such as 3 or -1,
     * throws IllegalArgumentException.
     */
    static public AnswerFilterOption fromRawValue(int rawValue) {
        switch (rawValue) {
            case RawValues.ALL:
                return ALL;
            case RawValues.MUTUAL:
                return MUTUAL;
            case RawValues.RANDOM:
                return RANDOM;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    public int getRawValue() {
        return this.rawValue;
    }

    /**
     * Holding the codes as compile-time constants lets both the constants and the switch labels
     * use them; the private constructor prevents instances.
     */
    static class RawValues {
        private static final int ALL = 0;
        private static final int MUTUAL = 1;
        private static final int RANDOM = 2;

        private RawValues() {}
    }
}
