// Stand-in for the renamed ExoPlayer 2 (not served): the default data source factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class m implements h {
    private final Context context;
    private final String userAgent;

    public m(Context context, String userAgent, k bandwidthMeter) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public g a() {
        return b();
    }

    public l b() {
        return new l(context, userAgent);
    }
}
