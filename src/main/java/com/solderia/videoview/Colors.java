/*
 * Aliases the app's generated colour resource id for the video controls' icon colour.
 */
package com.solderia.videoview;

import com.solderia.hater.R;

/** VideoView's default control colour. */
final class Colors {
    static final int vv_controls_icon = R.color.vv_controls_icon;

    private Colors() {
    }
}
