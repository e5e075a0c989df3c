/*
 * A FrameLayout that plays a single video URL, takes its settings from XML attributes or setters,
 * and shows a progress bar, a retry button and optional playback controls. Most setters that
 * change playback follow one order: releasePlayer saves the current window and position and drops
 * the player, the field changes, and preparePlayer builds a new player only when none exists and a
 * URL is set, then seeks back to any saved position. The player callbacks a(boolean, int) and
 * a(ExoPlaybackException) toggle the progress bar and retry button and report errors to an
 * OnVideoEventListener. SavedState carries settings and the resume position across recreation, and
 * window focus loss pauses playback and resumes it later.
 */
package com.solderia.videoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ad;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.b.c;
import com.google.android.exoplayer2.b.n;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ai;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.y;

import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class VideoView extends FrameLayout implements y {
  private static final String TAG = "VideoView";

  private SimpleExoPlayerView playerView;
  private ProgressBar progressBar;
  private ImageButton retryButton;
  private ImageButton playButton;
  private ImageButton pauseButton;
  private View shutterView;

  private VideoCacheManager cacheManager;
  private OnVideoEventListener videoEventListener;
  private ad player;

  private String videoUrl;
  private boolean autoPlay = false;
  private boolean loopVideo = false;
  private boolean muteAudio = false;
  private boolean playbackControlsEnable = false;
  private boolean progressBarEnable = true;
  private boolean debugLogsEnable = false;
  // True only after a focus loss paused a video that was playing, so regaining focus resumes only
  // in that case and never starts a video the user had paused.
  private boolean pausedByFocusLoss = false;

  private int videoResizeMode;
  private int cacheSize;
  private int controlsColor;
  private int shutterColor;

  // Where the next player should seek. clearResumePosition sets the index to -1, which
  // preparePlayer reads as no saved position; savePlaybackPosition fills both fields from the live
  // player.
  private int resumeWindowIndex;
  private long resumePosition;

  public VideoView(Context context) {
    this(context, null);
  }

  public VideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Without this the framework would not call onSaveInstanceState and onRestoreInstanceState for
    // this view.
    setSaveEnabled(true);

    boolean useSurfaceView = true;

    TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.VideoView, defStyleAttr, 0);
    try {
      videoUrl = typedArray.getString(Styleables.VideoView_videoUrl);
      videoResizeMode = typedArray.getInteger(Styleables.VideoView_videoResizeMode, 0);
      autoPlay = typedArray.getBoolean(Styleables.VideoView_autoPlayEnable, false);
      loopVideo = typedArray.getBoolean(Styleables.VideoView_loopVideoEnable, false);
      muteAudio = typedArray.getBoolean(Styleables.VideoView_muteAudioEnable, false);
      playbackControlsEnable = typedArray.getBoolean(Styleables.VideoView_playbackControlsEnable, false);
      // The attribute default of false replaces the field's initial true, so the progress bar
      // stays off unless the attribute or setProgressBarEnable turns it on.
      progressBarEnable = typedArray.getBoolean(Styleables.VideoView_progressBarEnable, false);
      // The default 15000000 is positive, so caching is on unless the attribute sets 0.
      cacheSize = typedArray.getInteger(Styleables.VideoView_cacheSize, 15000000);
      controlsColor = typedArray.getColor(Styleables.VideoView_controlsColor, ContextCompat.getColor(context, Colors.vv_controls_icon));
      shutterColor = typedArray.getColor(Styleables.VideoView_shutterColor, 0xFF000000);
      debugLogsEnable = typedArray.getBoolean(Styleables.VideoView_debugLogsEnable, false);
      // A value of 0 selects the surface layout; any other value selects the texture layout.
      useSurfaceView = typedArray.getInteger(Styleables.VideoView_viewSurfaceType, 0) == 0;
    } finally {
      typedArray.recycle();
    }

    cacheManager = VideoCacheManager.getInstance(context);
    // The manager is shared, so while it stays alive, the size last applied by any view is the one
    // in force for all of them.
    cacheManager.setMaxCacheSize(context, cacheSize);

    inflate(context, useSurfaceView ? Layouts.vv_surface : Layouts.vv_texture, this);
  }

  // View methods

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Must run before initViews: the fields otherwise start at 0, and an autoPlay prepare would
    // read window 0 as a saved position and seek there instead of using the default start.
    clearResumePosition();
    initViews();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);

    // Refreshes the resume fields from a live player first, so the saved position is the current
    // one and not the one from the last release.
    savePlaybackPosition();

    ss.videoUrl = videoUrl;
    ss.videoResizeMode = videoResizeMode;
    ss.autoPlay = autoPlay;
    ss.loopVideo = loopVideo;
    ss.muteAudio = muteAudio;
    ss.playbackControlsEnable = playbackControlsEnable;
    ss.cacheSize = cacheSize;
    ss.controlsColor = controlsColor;
    ss.shutterColor = shutterColor;
    ss.debugLogsEnable = debugLogsEnable;

    ss.resumeWindowIndex = resumeWindowIndex;
    ss.resumePosition = resumePosition;
    ss.pausedByFocusLoss = pausedByFocusLoss;

    return ss;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());

    // Releases first, because releasePlayer saves the live player's position into the resume
    // fields; doing it after the copy below would overwrite the restored values.
    releasePlayer();
    videoUrl = ss.videoUrl;
    videoResizeMode = ss.videoResizeMode;
    autoPlay = ss.autoPlay;
    loopVideo = ss.loopVideo;
    muteAudio = ss.muteAudio;
    playbackControlsEnable = ss.playbackControlsEnable;
    cacheSize = ss.cacheSize;
    // The manager must hold the restored size before preparePlayer builds a source from it.
    cacheManager.setMaxCacheSize(getContext(), cacheSize);
    controlsColor = ss.controlsColor;
    shutterColor = ss.shutterColor;
    debugLogsEnable = ss.debugLogsEnable;

    resumeWindowIndex = ss.resumeWindowIndex;
    resumePosition = ss.resumePosition;
    pausedByFocusLoss = ss.pausedByFocusLoss;

    setVideoResizeMode(videoResizeMode);
    applyColors();
    // Prepares even when autoPlay is off, unlike onAttachedToWindow; it still does nothing if the
    // restored URL is null.
    preparePlayer();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Without autoPlay a player is built only later, through play, a setter or restored state.
    if (autoPlay) preparePlayer();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Releasing here also saves the position, so a later prepare seeks back to where playback
    // stopped.
    releasePlayer();
  }

  // Setters

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String url) {
    log("setVideoUrl: " + url);
    // Objects.equals treats two nulls as equal. For the same URL the player is kept and only
    // started again when autoPlay is on.
    if (Objects.equals(url, videoUrl)) {
      if (autoPlay) play();
      return;
    }
    releasePlayer();
    videoUrl = url;
    // A new URL starts from the beginning instead of seeking to the old video's saved position.
    clearResumePosition();
    preparePlayer();
  }

  public int getVideoResizeMode() {
    return videoResizeMode;
  }

  public void setVideoResizeMode(int videoResizeMode) {
    log("setVideoResizeMode: " + videoResizeMode);
    this.videoResizeMode = videoResizeMode;
    // Applied to the view at once, with no player rebuild; it needs playerView, which initViews
    // sets.
    playerView.setResizeMode(this.videoResizeMode);
  }

  public void setAutoPlayEnable(boolean autoPlayEnable) {
    log("setAutoPlayEnable: " + autoPlayEnable);
    if (autoPlay == autoPlayEnable) return;
    releasePlayer();
    autoPlay = autoPlayEnable;
    preparePlayer();
  }

  public void setLoopVideoEnable(boolean loopVideoEnable) {
    log("setLoopVideoEnable: " + loopVideoEnable);
    if (loopVideo == loopVideoEnable) return;
    releasePlayer();
    // The saved position is dropped as well, so after the change the rebuilt source starts without
    // a seek.
    clearResumePosition();
    loopVideo = loopVideoEnable;
    preparePlayer();
  }

  public void setMuteAudioEnable(boolean muteAudioEnable) {
    log("setMuteAudioEnable: " + muteAudioEnable);
    if (muteAudio == muteAudioEnable) return;
    releasePlayer();
    muteAudio = muteAudioEnable;
    preparePlayer();
  }

  public int getCacheSize() {
    return cacheSize;
  }

  public void setCacheSize(int cacheSize) {
    log("setCacheSize: " + cacheSize);
    if (this.cacheSize == cacheSize) return;
    releasePlayer();
    this.cacheSize = cacheSize;
    // The manager is resized between release and prepare, so the new player's source comes from
    // the factories for the new size.
    cacheManager.setMaxCacheSize(getContext(), this.cacheSize);
    preparePlayer();
  }

  public void setPlaybackControlsEnable(boolean playbackControlsEnable) {
    log("setPlaybackControlsEnable: " + playbackControlsEnable);
    if (this.playbackControlsEnable == playbackControlsEnable) return;
    releasePlayer();
    this.playbackControlsEnable = playbackControlsEnable;
    preparePlayer();
  }

  public void setProgressBarEnable(boolean progressBarEnable) {
    log("setProgressBarEnable: " + progressBarEnable);
    if (this.progressBarEnable == progressBarEnable) return;
    releasePlayer();
    this.progressBarEnable = progressBarEnable;
    preparePlayer();
  }

  public int getControlsColor() {
    return controlsColor;
  }

  public void setControlsColorResource(int colorResource) {
    log("setControlsColorResource: " + colorResource);
    setControlsColor(ContextCompat.getColor(getContext(), colorResource));
  }

  public void setControlsColor(int controlsColor) {
    log("setControlsColor: " + controlsColor);
    this.controlsColor = controlsColor;
    applyColors();
  }

  public int getShutterColor() {
    return shutterColor;
  }

  public void setShutterColorResource(int colorResource) {
    log("setShutterColorResource: " + colorResource);
    setShutterColor(ContextCompat.getColor(getContext(), colorResource));
  }

  public void setShutterColor(int shutterColor) {
    log("setShutterColor: " + shutterColor);
    this.shutterColor = shutterColor;
    applyColors();
  }

  public void setDebugLogsEnable(boolean debugLogsEnable) {
    log("setDebugLogsEnable: " + debugLogsEnable);
    // Changes logging only, so no player is rebuilt.
    this.debugLogsEnable = debugLogsEnable;
  }

  public void setOnVideoEventListener(OnVideoEventListener listener) {
    log("setOnVideoEventListener");
    // The player is rebuilt even when the same listener is passed again.
    releasePlayer();
    this.videoEventListener = listener;
    preparePlayer();
  }

  // Public methods

  public void play() {
    // If no URL is set the player stays null and nothing starts.
    if (player == null) {
      preparePlayer();
    }
    if (player != null) {
      player.a(true);
    }
  }

  public void pause() {
    // Does nothing unless isPlaying is true, so no player is built here.
    if (isPlaying()) {
      player.a(false);
    }
  }

  public boolean isPlaying() {
    // 3 is the player's ready state
    return player != null && player.a() == 3 && player.b();
  }

  public void retryPlayback() {
    log("retryPlayback");
    releasePlayer();
    retryButton.setVisibility(GONE);
    preparePlayer();
  }

  public void recycle() {
    log("recycle");
    // Keeps the saved position, so a later play or prepare resumes from it.
    releasePlayer();
  }

  // Player event callbacks

  @Override
  public void a(int timelineChangeReason) {
  }

  @Override
  public void a(boolean isLoading) {
  }

  @Override
  public void a(v playbackParameters) {
  }

  @Override
  public void a(boolean playWhenReady, int playbackState) {
    switch (playbackState) {
      case 2: // buffering
        if (progressBarEnable) {
          progressBar.setVisibility(VISIBLE);
        }
        break;
      case 3: // ready
        // releasePlayer leaves playerView INVISIBLE, so the picture only shows again once a new
        // player reports the ready state here.
        retryButton.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        playerView.setVisibility(VISIBLE);
        break;
      default:
        break;
    }
  }

  @Override
  public void i_() {
  }

  @Override
  public void a(ExoPlaybackException error) {
    String errorString = null;
    // A null decoderName means no decoder was picked: a failed decoder query, a missing secure
    // decoder or no decoder for the MIME type. A set name means the named decoder failed to start.
    // Error types other than the three cases leave errorString null.
    switch (error.type) {
      case ExoPlaybackException.TYPE_RENDERER:
        Exception cause = error.getRendererException();
        if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
          // Special case for decoder initialization failures.
          MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
            (MediaCodecRenderer.DecoderInitializationException) cause;
          if (decoderInitializationException.decoderName == null) {
            if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
              errorString = getContext().getString(Strings.vv_error_querying_decoders);
            } else if (decoderInitializationException.secureDecoderRequired) {
              errorString = getContext().getString(Strings.vv_error_no_secure_decoder,
                decoderInitializationException.mimeType);
            } else {
              errorString = getContext().getString(Strings.vv_error_no_decoder,
                decoderInitializationException.mimeType);
            }
          } else {
            errorString = getContext().getString(Strings.vv_error_instantiating_decoder,
              decoderInitializationException.decoderName);
          }
        } else {
          errorString = getContext().getString(Strings.vv_error_unsupported_video);
        }
        break;
      case ExoPlaybackException.TYPE_SOURCE:
        errorString = getContext().getString(Strings.vv_error_source);
        break;
      case ExoPlaybackException.TYPE_UNEXPECTED:
        errorString = getContext().getString(Strings.vv_error_unexpected);
        break;
    }
    log("onPlayerError: " + errorString);
    // Releasing first also saves the position. A behind-live-window error is handled silently by
    // rebuilding from the default start; any other error goes to the listener and shows the retry
    // button.
    releasePlayer();
    if (isBehindLiveWindow(error)) {
      clearResumePosition();
      preparePlayer();
    } else {
      if (videoEventListener != null) videoEventListener.onVideoError(errorString);
      retryButton.setVisibility(VISIBLE);
    }
  }

  @Override
  public void b(int reason) {
  }

  @Override
  public void b(boolean shuffleModeEnabled) {
  }

  @Override
  public void a(ag timeline, Object manifest) {
  }

  @Override
  public void a(ai trackGroups, n trackSelections) {
  }

  // Override methods

  /**
   * Pauses playback when the window loses focus and resumes it
   * when focus returns, if it was paused that way.
   */
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (hasWindowFocus) {
      if (pausedByFocusLoss) {
        // The flag is cleared before play, so a later focus loss can set it again.
        pausedByFocusLoss = false;
        play();
      }
    } else {
      // A paused or unprepared video is left alone, so regaining focus will not start it.
      if (isPlaying()) {
        pausedByFocusLoss = true;
        pause();
      }
    }
  }

  // Private methods

  private void initViews() {
    progressBar = (ProgressBar) findViewById(Ids.progressBar);
    retryButton = (ImageButton) findViewById(Ids.retryButton);
    // A retry rebuilds the player from the saved position; releasePlayer already hides the button,
    // so the setVisibility call is a repeat.
    retryButton.setOnClickListener(v -> retryPlayback());
    playerView = (SimpleExoPlayerView) findViewById(Ids.player);
    playerView.setResizeMode(videoResizeMode);
    // The play, pause and shutter views are looked up inside playerView, so its layout must define
    // these ids for applyColors to tint them.
    playButton = (ImageButton) playerView.findViewById(Ids.exo_play);
    pauseButton = (ImageButton) playerView.findViewById(Ids.exo_pause);
    shutterView = playerView.findViewById(Ids.exo_shutter);
    applyColors();
    // Prepared here as well as in onAttachedToWindow; the player guard in preparePlayer keeps that
    // from building two players.
    if (autoPlay) {
      preparePlayer();
    }
  }

  private void preparePlayer() {
    // An existing player is kept as is, which is why every setter that needs a rebuild calls
    // releasePlayer first.
    if (player != null) return;
    if (videoUrl == null) return;
    player = com.google.android.exoplayer2.j.a(new com.google.android.exoplayer2.f(getContext()),
      new c(new com.google.android.exoplayer2.b.h()), new com.google.android.exoplayer2.e());
    player.a(this);
    player.a(autoPlay);
    if (muteAudio) player.a(0.0F);
    playerView.setPlayer(player);
    // Controls can only be switched while a player is built, which is why
    // setPlaybackControlsEnable rebuilds it.
    playerView.setUseController(playbackControlsEnable);
    // -1 marks an unset window index
    boolean haveResumePosition = resumeWindowIndex != -1;
    if (haveResumePosition) {
      player.a(resumeWindowIndex, resumePosition);
    }
    s mediaSource = cacheManager.createMediaSource(Uri.parse(videoUrl), loopVideo);
    // The second argument is false exactly when a saved position was applied above.
    player.a(mediaSource, !haveResumePosition, false);
  }

  private void releasePlayer() {
    log("releasePlayer");
    // The UI is reset even when no player exists, and playerView becomes INVISIBLE rather than
    // GONE, so it keeps its place in the layout.
    retryButton.setVisibility(GONE);
    progressBar.setVisibility(GONE);
    playerView.setVisibility(INVISIBLE);
    if (player != null) {
      // Position must be read before player.f, since the reference is cleared just after.
      savePlaybackPosition();
      player.f();
      player = null;
    }
  }

  private void applyColors() {
    shutterView.setBackgroundColor(shutterColor);
    progressBar.getIndeterminateDrawable().setColorFilter(controlsColor, PorterDuff.Mode.SRC_ATOP);
    retryButton.setColorFilter(controlsColor, PorterDuff.Mode.SRC_ATOP);
    playButton.setColorFilter(controlsColor, PorterDuff.Mode.SRC_ATOP);
    pauseButton.setColorFilter(controlsColor, PorterDuff.Mode.SRC_ATOP);
  }

  private void savePlaybackPosition() {
    if (player == null) return;
    resumeWindowIndex = player.h();
    // A negative value from player.l is stored as 0, so a saved position of -5 resumes at 0.
    resumePosition = Math.max(0L, player.l());
  }

  private void clearResumePosition() {
    // Unset window index and unset time
    resumeWindowIndex = -1;
    resumePosition = -9223372036854775807L;
  }

  private void log(String message) {
    if (debugLogsEnable) {
      Log.d(TAG, message);
    }
  }

  // Walks the whole cause chain, so a BehindLiveWindowException wrapped two levels deep inside the
  // source exception still returns true; any other error type returns false at once.
  private static boolean isBehindLiveWindow(ExoPlaybackException e) {
    if (e.type != ExoPlaybackException.TYPE_SOURCE) {
      return false;
    }
    Throwable cause = e.getSourceException();
    while (cause != null) {
      if (cause instanceof BehindLiveWindowException) {
        return true;
      }
      cause = cause.getCause();
    }
    return false;
  }

  // SavedState

  static class SavedState extends BaseSavedState {
    String videoUrl;
    int videoResizeMode;
    boolean autoPlay = false;
    boolean loopVideo = false;
    boolean muteAudio = false;
    boolean playbackControlsEnable = false;
    int cacheSize;
    int controlsColor;
    int shutterColor;
    boolean debugLogsEnable = false;
    int resumeWindowIndex;
    long resumePosition;
    boolean pausedByFocusLoss = false;

    SavedState(Parcelable superState) {
      super(superState);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans travel as bytes, and
     * any nonzero byte reads back as true.
     */
    private SavedState(Parcel in) {
      super(in);
      videoUrl = in.readString();
      videoResizeMode = in.readInt();
      autoPlay = in.readByte() != 0;
      loopVideo = in.readByte() != 0;
      muteAudio = in.readByte() != 0;
      playbackControlsEnable = in.readByte() != 0;
      cacheSize = in.readInt();
      controlsColor = in.readInt();
      shutterColor = in.readInt();
      debugLogsEnable = in.readByte() != 0;
      resumeWindowIndex = in.readInt();
      resumePosition = in.readLong();
      pausedByFocusLoss = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      // The field order here must match the Parcel constructor, or every later field would be read
      // from the wrong bytes.
      super.writeToParcel(out, flags);
      out.writeString(videoUrl);
      out.writeInt(videoResizeMode);
      out.writeByte((byte) (autoPlay ? 1 : 0));
      out.writeByte((byte) (loopVideo ? 1 : 0));
      out.writeByte((byte) (muteAudio ? 1 : 0));
      out.writeByte((byte) (playbackControlsEnable ? 1 : 0));
      out.writeInt(cacheSize);
      out.writeInt(controlsColor);
      out.writeInt(shutterColor);
      out.writeByte((byte) (debugLogsEnable ? 1 : 0));
      out.writeInt(resumeWindowIndex);
      out.writeLong(resumePosition);
      out.writeByte((byte) (pausedByFocusLoss ? 1 : 0));
    }

    /**
     * Used by the framework to rebuild SavedState from a Parcel when the view's state is restored.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }
}
