/*
 * Builds playback media sources for video URIs and decides where their bytes come from: a network
 * factory when caching is off, or factories built around one shared Cache in the cache directory
 * when a positive maximum size is set. One manager is shared through a weak reference, and a new
 * one is built once the old one has been garbage collected. setMaxCacheSize must run before
 * caching applies, because initCache builds the Cache and the read and write factories.
 * createMediaSource then starts a PrecacheTask on the write factory and builds the source on the
 * read factory. clearCache passes the directory to a CacheClearTask.
 */
package com.solderia.videoview;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.c;
import com.google.android.exoplayer2.source.n;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.b;
import com.google.android.exoplayer2.upstream.l;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoCacheManager {
  private com.google.android.exoplayer2.upstream.h cacheReadFactory;
  com.google.android.exoplayer2.upstream.h cacheWriteFactory;
  private com.google.android.exoplayer2.upstream.h networkFactory;
  Cache cache;
  private static final com.google.android.exoplayer2.upstream.k dataSourceFactory = new com.google.android.exoplayer2.upstream.k();

  private int cacheFlags = 0;
  private File cacheDir;
  private int maxCacheSize;

  private static WeakReference<VideoCacheManager> instance;

  /**
   * Returns the live shared manager if the weak reference still holds one; otherwise builds a new
   * one, whose maxCacheSize starts at 0, so caching stays off until setMaxCacheSize passes a
   * positive size.
   */
  public static VideoCacheManager getInstance(Context context) {
    VideoCacheManager cache = instance != null ? instance.get() : null;
    if (cache == null) {
      instance = new WeakReference<>(cache = new VideoCacheManager(context));
    }
    return cache;
  }

  private VideoCacheManager(Context context) {
    cacheDir = new File(context.getExternalCacheDir(), "video_view_cache");
    initNetworkFactory(context);
  }

  public s createMediaSource(Uri uri, boolean infiniteLoop) {
    // Precaching runs in the background next to playback, and only while the size is positive;
    // with caching off the URI goes straight to the network factory.
    if (isCacheEnabled()) {
      new PrecacheTask(this).execute(uri);
    }

    com.google.android.exoplayer2.source.k mediaSource = new com.google.android.exoplayer2.source.k(uri, getDataSourceFactory(),
      new c(), null, null);

    if (infiniteLoop) {
      return new n(mediaSource);
    } else {
      return mediaSource;
    }
  }

  public void setMaxCacheSize(Context context, int maxCacheSize) {
    // An unchanged size keeps the existing Cache and factories. On a fresh manager a size of 0
    // also returns here, since the field already starts at 0.
    if (this.maxCacheSize == maxCacheSize)
      return;
    initCache(context, maxCacheSize);
  }

  public void clearCache(Context context) {
    if (cacheDir == null) {
      cacheDir = new File(context.getExternalCacheDir(), "video_view_cache");
    }
    new CacheClearTask().execute(cacheDir);
  }

  private com.google.android.exoplayer2.upstream.h getDataSourceFactory() {
    // Chooses the factory each time a source is built, so a size change affects only sources
    // created after it, not ones already playing.
    return isCacheEnabled() ? cacheReadFactory : networkFactory;
  }

  private void initNetworkFactory(Context context) {
    networkFactory = new com.google.android.exoplayer2.upstream.m(context, "VideoView/1.0", dataSourceFactory);
  }

  private void initCache(Context context, int maxCacheSize) {
    // Old references are dropped first, so a size of 0 leaves the manager with no Cache and no
    // cache factories, and getDataSourceFactory falls back to the network factory.
    cacheReadFactory = null;
    cacheWriteFactory = null;
    cache = null;
    // Stored before the zero check, so isCacheEnabled reflects the new size even when initCache
    // returns early.
    this.maxCacheSize = maxCacheSize;
    if (this.maxCacheSize == 0)
      return;
    com.google.android.exoplayer2.upstream.cache.i evictor = new com.google.android.exoplayer2.upstream.cache.i(
      this.maxCacheSize);
    // The factories capture this local, not the field, which a later size change resets.
    final Cache cache = this.cache = new com.google.android.exoplayer2.upstream.cache.j(cacheDir, evictor);
    final Context appContext = context.getApplicationContext();

    // Each call builds a fresh upstream from a new m over the shared Cache; cacheFlags is read at
    // call time rather than captured.
    cacheReadFactory = () -> {
      l upstreamFactory = new com.google.android.exoplayer2.upstream.m(appContext,
        "VideoView/1.0", dataSourceFactory).b();
      return new b(cache, upstreamFactory, new FileDataSource(), null,
        cacheFlags, null);
    };
    cacheWriteFactory = () -> {
      // Differs from the read factory only in passing a CacheDataSink over the same Cache, with
      // Long.MAX_VALUE as its second argument, where the read factory passes null.
      CacheDataSink upstreamFactory = new CacheDataSink(cache, Long.MAX_VALUE);
      l upstreamFactory2 = new com.google.android.exoplayer2.upstream.m(appContext,
        "VideoView/1.0", dataSourceFactory).b();
      return new b(cache, upstreamFactory2, new FileDataSource(), upstreamFactory,
        cacheFlags, null);
    };
  }

  private boolean isCacheEnabled() {
    return maxCacheSize > 0;
  }
}
