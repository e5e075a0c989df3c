package com.solderia.videoview;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.util.aa;

import java.io.IOException;

/**
 * Reads the whole URI through the cache-write factory on a background thread, so later playback
 * can come from the cache.
 */
class PrecacheTask extends AsyncTask<Uri, Void, Void> {
  // Taken on the main thread when the task is made, so a cache size change while the task waits
  // or runs does not reset them under it.
  private final com.google.android.exoplayer2.upstream.h cacheWriteFactory;
  private final Cache writeCache;

  PrecacheTask(VideoCacheManager cache) {
    this.cacheWriteFactory = cache.cacheWriteFactory;
    this.writeCache = cache.cache;
  }

  @Override
  protected Void doInBackground(Uri[] uris) {
    return precacheUris(uris);
  }

  protected Void precacheUris(Uri... uris) {
    for (Uri uri : uris) {
      precacheUri(uri);
    }
    return null;
  }

  private void precacheUri(Uri uri) {
    com.google.android.exoplayer2.upstream.g dataSource = cacheWriteFactory.a();
    com.google.android.exoplayer2.upstream.i dataSpec = new com.google.android.exoplayer2.upstream.i(uri, 0L,
      -1L, uri.toString());
    // only cache not cached source
    if (writeCache.a(dataSpec.f) == null) {
      try {
        dataSource.a(dataSpec);
        byte[] temp = new byte[32 * 1024];
        int read = 0;
        // The bytes are thrown away; reading them through the source is what fills the cache.
        while (read != -1) {
          read = dataSource.a(temp, 0, temp.length);
        }
      } catch (NumberFormatException | IOException e) {
      } finally {
        aa.a(dataSource);
      }
    }
  }
}
