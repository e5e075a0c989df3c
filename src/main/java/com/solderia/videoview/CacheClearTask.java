/*
 * Runs on an AsyncTask background thread, passing each given File to aa.a in turn and returning no
 * result.
 */
package com.solderia.videoview;

import android.os.AsyncTask;

import com.google.android.exoplayer2.util.aa;

import java.io.File;

class CacheClearTask extends AsyncTask<File, Void, Void> {
  @Override
  protected Void doInBackground(File[] files) {
    return deleteFiles(files);
  }

  protected Void deleteFiles(File... files) {
    for (File file : files) {
      aa.a(file);
    }
    return null;
  }
}
