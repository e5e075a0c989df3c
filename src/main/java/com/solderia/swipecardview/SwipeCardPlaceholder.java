/*
 * An empty final class declaring no fields, methods or behavior.
 */
package com.solderia.swipecardview;

public final class SwipeCardPlaceholder {

}
