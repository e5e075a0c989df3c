/*
 * Names the outcome of a request and ties each one to a ResponseCategory. fromHttpStatus maps an
 * HTTP status to a code, naming common statuses exactly and the rest by their hundreds range.
 * Codes for non-HTTP failures, such as connection, mismatch, pinning and protocol errors, are
 * never produced by it and must be chosen directly.
 */
package com.calroto.transport.errors;

public enum ResponseCode {
    OK(ResponseCategory.SUCCESS), // 200
    CREATED(ResponseCategory.SUCCESS), // 201
    NO_CONTENT(ResponseCategory.SUCCESS), // 204
    PARTIAL(ResponseCategory.SUCCESS), // 206
    UNEXPECTED_2xx(ResponseCategory.SUCCESS), // 2xx

    ENHANCE_YOUR_CALM(ResponseCategory.RECOVERABLE_CLIENT), // 420
    CONNECTION_ERROR(ResponseCategory.RECOVERABLE_CLIENT),
    MISMATCH_ERROR(ResponseCategory.RECOVERABLE_CLIENT),
    SERVER_ERROR(ResponseCategory.RECOVERABLE_SERVER), // 500
    UNEXPECTED_5xx(ResponseCategory.RECOVERABLE_SERVER), // 5xx
    SERVICE_UNAVAILABLE(ResponseCategory.RECOVERABLE_SERVER), // 503

    UNEXPECTED_1xx(ResponseCategory.UNRECOVERABLE_UNSPECIFIED), // 1xx
    UNEXPECTED_3xx(ResponseCategory.UNRECOVERABLE_UNSPECIFIED), // 3xx

    INVALID_REQUEST(ResponseCategory.UNRECOVERABLE_SPECIFIED), // 400
    UNAUTHORIZED(ResponseCategory.UNRECOVERABLE_SPECIFIED), // 401
    FORBIDDEN(ResponseCategory.UNRECOVERABLE_SPECIFIED), // 403
    NOT_FOUND(ResponseCategory.UNRECOVERABLE_SPECIFIED), // 404
    CONFLICT(ResponseCategory.UNRECOVERABLE_SPECIFIED), // 409
    UNEXPECTED_4xx(ResponseCategory.UNRECOVERABLE_UNSPECIFIED), // 4xx

    SSL_PINNING_ERROR(ResponseCategory.UNRECOVERABLE_UNSPECIFIED),
    UNKNOWN(ResponseCategory.UNRECOVERABLE_UNSPECIFIED),
    INVALID_RESPONSE(ResponseCategory.UNRECOVERABLE_SPECIFIED), // Client received an invalid response from Server
    PROTOCOL_ERROR(ResponseCategory.UNRECOVERABLE_SPECIFIED);

    ResponseCategory category;
ResponseCode(ResponseCategory category) {
    this.category = category;
}

    /**
     * Exact matches are checked first, so listed statuses never reach the range fallback.
     */
    public static ResponseCode fromHttpStatus(int httpStatus) {
        switch (httpStatus) {
            case 200:
                return OK;
            case 201:
                return CREATED;
            case 204:
                return NO_CONTENT;
            case 206:
                return PARTIAL;

            case 400:
                return INVALID_REQUEST;
            case 401:
                return UNAUTHORIZED;
            case 403:
                return FORBIDDEN;
            case 404:
                return NOT_FOUND;
            case 409:
                return CONFLICT;

            case 500:
                return SERVER_ERROR;
            case 503:
                return SERVICE_UNAVAILABLE;

            // 420 is the one 4xx status classed as recoverable; any other unlisted 4xx, such as
            // 429, falls to UNEXPECTED_4xx, which is unrecoverable.
            case 420:
                return ENHANCE_YOUR_CALM;
        // Unlisted statuses go by range: 202 gives UNEXPECTED_2xx (success), 302 gives
        // UNEXPECTED_3xx, and 502 gives UNEXPECTED_5xx (recoverable on the server side).
        default:
            // Below 100, including negative values, and from 600 up, no HTTP class applies, so the
            // result is UNKNOWN.
            if (httpStatus < 100) return UNKNOWN;
            if (httpStatus < 200) return UNEXPECTED_1xx;
            if (httpStatus < 300) return UNEXPECTED_2xx;
            if (httpStatus < 400) return UNEXPECTED_3xx;
            if (httpStatus < 500) return UNEXPECTED_4xx;
            if (httpStatus < 600) return UNEXPECTED_5xx;
            return UNKNOWN;
        }
    }
}
