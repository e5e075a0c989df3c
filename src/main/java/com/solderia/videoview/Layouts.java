/*
 * Aliases two layout resource ids from the app's generated R, as constants.
 */
package com.solderia.videoview;

import com.solderia.hater.R;

/** VideoView's two player layouts. */
final class Layouts {
    static final int vv_surface = R.layout.vv_surface;
    static final int vv_texture = R.layout.vv_texture;

    private Layouts() {
    }
}
