package com.calroto.sdk.internal.telemetry;

import java.util.Locale;

/**
 * Names in the style of the telemetry's JSON fields: lower case words joined by underscores.
 */
final class AndroidFieldNamingStrategy {
    private AndroidFieldNamingStrategy() {
    }

    /**
     * "TalkBack" and "Talk_Back" both give "talk_back"; a run of capitals stays one word ("HTTPProxy" gives
     * "http_proxy").
     */
    static String handleWords(String name) {
        StringBuilder out = new StringBuilder(name.length() + 4);
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean wordStart = Character.isUpperCase(c) && i > 0 && out.charAt(out.length() - 1) != '_'
                    && (Character.isLowerCase(name.charAt(i - 1))
                    || (i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))));
            if (wordStart) out.append('_');
            out.append(c);
        }
        return out.toString().toLowerCase(Locale.US);
    }
}
