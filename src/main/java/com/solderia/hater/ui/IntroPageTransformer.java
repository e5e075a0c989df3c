/*
 * Gives intro pages a parallax scroll: while a page is partly on screen, its title fades with its
 * distance from the centre, and its description and image slide 15% faster than the page.
 */
package com.solderia.hater.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solderia.hater.R;

public class IntroPageTransformer implements ViewPager.PageTransformer {

    private static final float SPEED_FACTOR_DESCRIPTION = 1.15F;
    private static final float SPEED_FACTOR_IMAGE = 1.15F;

    @Override
    public void transformPage(View page, float position) {
        // For example, a 1000px-wide page at position 0.5 gives an offset of 500, so the
        // description and image shift 575px and the title's alpha is 0.5.
        float scrollXOffset = page.getWidth() * position;
        float absPosition = Math.abs(position);

        // Fade the title out and move the description and image faster than the page
        if (position > -1 && position < 1 && position != 0) {
            page.findViewById(R.id.title).
                    setAlpha(1-absPosition);
            page.findViewById(R.id.description).
                    setTranslationX(scrollXOffset * SPEED_FACTOR_DESCRIPTION);
            page.findViewById(R.id.image).
                    setTranslationX(scrollXOffset * SPEED_FACTOR_IMAGE);
        }
    }
}
