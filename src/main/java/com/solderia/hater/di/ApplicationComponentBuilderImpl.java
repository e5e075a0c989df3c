/*
 * Assembles the app-wide DaggerAppComponent from an Application and three modules. The caller sets
 * the Application and then calls build, which first creates any module that is still null and then
 * passes this builder to DaggerAppComponent.
 */
package com.solderia.hater.di;

import android.app.Application;

import com.solderia.hater.di2.AwsServicesModule;
import com.solderia.hater.di2.NetworkModule;
import com.solderia.hater.di2.ServicesModule;

import dagger.internal.Preconditions;

final class ApplicationComponentBuilderImpl implements AppComponentBuilder {
    /**
     * These fields are package-private, not final, and no setter here assigns them, so build
     * creates each module with its no-argument constructor.
     */
    ServicesModule secondModule;
    AwsServicesModule thirdModule;
    NetworkModule firstModule;
    Application application;

    @Override
    public AppComponentBuilder application(final Application application) {
        // A null Application fails here with NullPointerException from setApplication, so build's
        // own check only catches the case where this was never called.
        return this.setApplication(application);
    }

    @Override
    public AppComponent build() {
        if (this.firstModule == null) {
            this.firstModule = new NetworkModule();
        }

        if (this.secondModule == null) {
            this.secondModule = new ServicesModule();
        }

        if (this.thirdModule == null) {
            this.thirdModule = new AwsServicesModule();
        }

        // This check runs after the module defaults, so a failed build still leaves the modules
        // created; a later build reuses those same module instances.
        if (this.application == null) {
            throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
        }
        return new DaggerAppComponent(this);
    }

    public ApplicationComponentBuilderImpl setApplication(final Application application) {
        this.application = Preconditions.checkNotNull(application);
        return this;
    }
}
