/*
 * Declares a public final class with no fields, constructors or methods.
 */
package com.solderia.videoview;

@SuppressWarnings("unused")
public final class VideoViewHelper {
}
