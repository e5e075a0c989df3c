/*
 * Maps the content-type strings carried by messages to five constants and gives each a readable
 * analytics label. Parsing a non-null string never fails: any unrecognised type is logged and
 * becomes NEW_MIME_TYPE, so callers always get a constant back.
 */
package com.solderia.hater.models.enums;

import com.solderia.hater.models.IAnalyticsRepresentation;
import com.solderia.hater.services.auth.Logger;

public enum MIMEType implements IAnalyticsRepresentation<String> {
    EMPTY_MESSAGE(RawValues.EMPTY_MESSAGE),
    TEXT_PLAIN(RawValues.TEXT_PLAIN),
    ICEBREAKER_QUESTION(RawValues.ICEBREAKER_QUESTION),
    SWIPEABLE_ICEBREAKER(RawValues.SWIPEABLE_ICEBREAKER),

    NEW_MIME_TYPE(RawValues.NEW_MIME_TYPE);

    /**
     * Static, so one logger serves every call; fromRawValue uses it only on its fallback path.
     */
    private static final Logger LOG = new com.solderia.hater.services.Logger(MIMEType.class.getSimpleName());

    private final String rawValue;

    MIMEType(String rawValue) {
        this.rawValue = rawValue;
    }

    /**
     * Matches case-insensitively in the order listed, so "Text/Plain" gives TEXT_PLAIN. Unlike the
     * other enums here, it does not throw on an unknown string; it logs at debug level and returns
     * NEW_MIME_TYPE, the same result as the exact string "newMIMEType". A null argument throws
     * NullPointerException.
     */
    static public MIMEType fromRawValue(String rawValue) {
        if (rawValue.equalsIgnoreCase(RawValues.EMPTY_MESSAGE)) {
            return EMPTY_MESSAGE;
        } else if (rawValue.equalsIgnoreCase(RawValues.TEXT_PLAIN)) {
            return TEXT_PLAIN;
        } else if (rawValue.equalsIgnoreCase(RawValues.ICEBREAKER_QUESTION)) {
            return ICEBREAKER_QUESTION;
        } else if (rawValue.equalsIgnoreCase(RawValues.SWIPEABLE_ICEBREAKER)) {
            return SWIPEABLE_ICEBREAKER;
        } else if (rawValue.equalsIgnoreCase(RawValues.NEW_MIME_TYPE)) {
            return NEW_MIME_TYPE;
        } else {
            LOG.debug("Unknown rawValue:" + rawValue);
            // The unknown string is dropped: getRawValue on the result gives "newMIMEType", so the
            // original type cannot be recovered from the constant.
            return NEW_MIME_TYPE;
        }
    }

    public String getRawValue() {
        return this.rawValue;
    }

    @Override
    public String getAnalyticsFormat() {
        // Labels differ from raw values, so "plain/iceBreakerQuestion" becomes "Fill the blank"
        // and "plain/swipeable" becomes "Send a Topic".
        switch (this) {
            case EMPTY_MESSAGE:
                return "Empty message";
            case TEXT_PLAIN:
                return "Text plain";
            case ICEBREAKER_QUESTION:
                return "Fill the blank";
            case SWIPEABLE_ICEBREAKER:
                return "Send a Topic";
            case NEW_MIME_TYPE:
                return "New MIME type";
            default:
                return "";
        }
    }

    static class RawValues {
        private static final String EMPTY_MESSAGE = "empty/message";
        private static final String TEXT_PLAIN = "text/plain";
        private static final String ICEBREAKER_QUESTION = "plain/iceBreakerQuestion";
        private static final String SWIPEABLE_ICEBREAKER = "plain/swipeable";

        private static final String NEW_MIME_TYPE = "newMIMEType";

        private RawValues() {}
    }
}
