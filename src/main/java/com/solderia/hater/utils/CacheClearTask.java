/*
 * Clears Glide's disk cache on the AsyncTask background thread, because Glide's disk cache
 * clearing must not run on the main thread. It holds only a weak reference to the Context, so a
 * pending task does not keep that Context alive; if the Context has been collected, the task does
 * nothing.
 */
package com.solderia.hater.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class CacheClearTask extends AsyncTask<Void, Void, Void> {

    private final WeakReference<Context> contextRef;

    public CacheClearTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context != null)
            GlideHelper.getGlide(context).clearDiskCache();
        return null;
    }
}
