// Stand-in for the renamed ExoPlayer 2 (not served): the player. No renderer is rebuilt: preparing loads the
// source's bytes on a background thread, then reports ready (or a source error) to the listeners.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.s;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class ad {
    private final CopyOnWriteArrayList<y> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = 1;
    private boolean playWhenReady;
    private int windowIndex;
    private long position;
    private float volume = 1f;
    private int generation;

    ad() {}

    public void a(y listener) {
        listeners.add(listener);
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        report();
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int a() {
        return state;
    }

    public boolean b() {
        return playWhenReady;
    }

    public void a(float volume) {
        // The volume is only stored; nothing is played, so it has no effect.
        this.volume = volume;
    }

    public void a(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.position = positionMs;
    }

    public void a(s source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            position = 0;
        }
        state = 2;
        report();
        int prepared = ++generation;
        new Thread(() -> {
            ExoPlaybackException error = null;
            try {
                source.load();
            } catch (IOException e) {
                error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
            } catch (RuntimeException e) {
                error = new ExoPlaybackException(ExoPlaybackException.TYPE_UNEXPECTED, e);
            }
            ExoPlaybackException failure = error;
            handler.post(() -> {
                if (prepared != generation) return;
                if (failure != null) {
                    state = 1;
                    for (y listener : listeners) listener.a(failure);
                } else {
                    // The state stays at 3 from here on. Nothing plays, the position never
                    // advances and 4 (ended) is never reported, unlike ExoPlayer, whose position
                    // moves during playback.
                    state = 3;
                    report();
                }
            });
        }, "player-load").start();
    }

    public void f() {
        generation++;
        state = 1;
        listeners.clear();
    }

    public int h() {
        return windowIndex;
    }

    public long l() {
        return position;
    }

    private void report() {
        for (y listener : listeners) listener.a(playWhenReady, state);
    }
}
