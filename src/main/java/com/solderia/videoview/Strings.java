/*
 * Aliases the app's generated string resource ids for the player error messages, so code in this
 * package refers to them through one holder; the private constructor keeps it a static-only class.
 */
package com.solderia.videoview;

import com.solderia.hater.R;

/** The messages VideoView shows for player errors. */
final class Strings {
    static final int vv_error_querying_decoders = R.string.vv_error_querying_decoders;
    static final int vv_error_no_secure_decoder = R.string.vv_error_no_secure_decoder;
    static final int vv_error_no_decoder = R.string.vv_error_no_decoder;
    static final int vv_error_instantiating_decoder = R.string.vv_error_instantiating_decoder;
    static final int vv_error_unsupported_video = R.string.vv_error_unsupported_video;
    static final int vv_error_source = R.string.vv_error_source;
    static final int vv_error_unexpected = R.string.vv_error_unexpected;

    private Strings() {
    }
}
