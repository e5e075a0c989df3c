// Stand-in for the renamed ExoPlayer 2 (not served): a source that fell behind a live window.
package com.google.android.exoplayer2.source;

public final class BehindLiveWindowException extends java.io.IOException {
}
