// Stand-in for the renamed ExoPlayer 2 (not served): the extractors factory.
package com.google.android.exoplayer2.extractor;

public final class c {
}
