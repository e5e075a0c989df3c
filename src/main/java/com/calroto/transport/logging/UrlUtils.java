/*
 * Builds URLs from strings, turning a MalformedURLException into an IllegalStateException after
 * logging it when TransportLog reports level 6 as loggable.
 */
package com.calroto.transport.logging;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

    public static URL toUrl(String source) {
        try {
            return new URL(source);
        } catch (MalformedURLException e) {
            if (TransportLog.isLoggable(6)) {
                TransportLog.logInfo("MalformedURLException : Bad url " + source, e);
            }
            // The message includes the bad input, so callers can see it even with logging off.
            throw new IllegalStateException("Bad url " + source);
        }
    }

    /**
     * Joins the two parts with exactly one slash. A base ending in x with path /y gives x/y, and a
     * base that already ends in / gets no extra separator.
     */
    public static URL appendPath(URL source, String path) {
        String tmp = source.toString();
        try {
            String separator = tmp.endsWith("/") ? "" : "/";
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            return new URL(tmp + separator + path);
        } catch (MalformedURLException e) {
            if (TransportLog.isLoggable(6)) {
                TransportLog.logInfo("MalformedURLException : Bad url " + source + "/" + path, e);
            }
            throw new IllegalStateException("Bad url " + source + "/" + path);
        }
    }

}
