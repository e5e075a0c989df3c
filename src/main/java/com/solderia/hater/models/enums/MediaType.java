/*
 * Maps the integer media codes -1 to 2 to four media kinds and back; unknown codes throw
 * IllegalArgumentException.
 */
package com.solderia.hater.models.enums;

/**
 * Marked deprecated, so the compiler warns at each use outside deprecated code.
 */
@Deprecated
public enum MediaType {
    NONE(RawValues.NONE),
    LEGACY_PICTURE(RawValues.LEGACY_PICTURE),
    IMAGE(RawValues.IMAGE),
    GIF(RawValues.GIF);

    private int rawValue;

    MediaType(int rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * For example, 0 gives LEGACY_PICTURE and 2 gives GIF, while 3 falls to the default branch and
     * throws.
     */
    static public MediaType fromRawValue(int rawValue) {
        switch (rawValue) {
            case RawValues.NONE:
                return NONE;
            case RawValues.LEGACY_PICTURE:
                return LEGACY_PICTURE;
            case RawValues.IMAGE:
                return IMAGE;
            case RawValues.GIF:
                return GIF;
            default:
                throw new IllegalArgumentException("Unknown rawValue:" + rawValue);
        }
    }

    public int getRawValue() {
        return this.rawValue;
    }

    static class RawValues {
        private static final int NONE = -1;
        private static final int LEGACY_PICTURE = 0;
        private static final int IMAGE = 1;
        private static final int GIF = 2;

        private RawValues() {}
    }
}
