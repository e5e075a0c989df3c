package com.c.a;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.c.a.a.f;
import com.c.a.c.c;

/** Stand-in for the location library's LocationManager.Builder. */
public final class b_2 {
    private final Context context;
    private f configuration;
    private c listener;

    public b_2(Context context) {
        this.context = context;
    }

    /** configuration */
    public b_2 a(f configuration) {
        this.configuration = configuration;
        return this;
    }

    /** activity */
    public b_2 a(Activity activity) {
        // The activity is ignored here, whereas the library uses it to show its permission and
        // settings dialogs.
        return this;
    }

    /** fragment */
    public b_2 a(Fragment fragment) {
        return this;
    }

    /** notify */
    public b_2 a(c listener) {
        this.listener = listener;
        return this;
    }

    /** build */
    public a_2 a() {
        return new a_2(context, configuration, listener);
    }
}
