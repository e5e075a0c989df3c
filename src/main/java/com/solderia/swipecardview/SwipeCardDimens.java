/*
 * Resource id SwipeCardView reads as the default message offset dimension.
 */
package com.solderia.swipecardview;

public final class SwipeCardDimens {
    public static final int default_message_offset = 2131165369;
}
