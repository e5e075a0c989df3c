/*
 * Attribute set that SwipeCardView passes to obtainStyledAttributes; each index constant names
 * that attribute's slot in the array.
 */
package com.solderia.swipecardview;

public final class SwipeCardAttrs {

    public static final int[] SwipeCardView = {
            2130968680, 2130969136, 2130969137, 2130969138
    };
    public static final int SwipeCardView_cardGravity = 0;
    public static final int SwipeCardView_swipeAnimDuration = 1;
    public static final int SwipeCardView_swipeMessageOffset = 2;
    public static final int SwipeCardView_swipeRotationAngle = 3;

}
