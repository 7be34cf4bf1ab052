/*
 * Binds Context to the application object itself, so every singleton that takes a Context holds
 * the application rather than an activity or service.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.zalvono.activeinsight.MainApplication;

import dagger.Module;
import dagger.Provides;

/**
 * Gives the classes built with @Inject constructors the application context.
 */
@Module
public abstract class AppModule {
    private AppModule() {
    }

    @Provides
    static Context provideContext(MainApplication application) {
        return application;
    }
}
