/*
 * Builder contract for the app component: supply the Application through application, which
 * returns the builder for chaining, then call build.
 */
package com.solderia.hater.di;

import android.app.Application;

public interface AppComponentBuilder {
    AppComponentBuilder application(Application app);

    AppComponent build();
}
