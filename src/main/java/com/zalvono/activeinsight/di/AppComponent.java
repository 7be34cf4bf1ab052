/*
 * Declares the singleton Dagger graph for MainApplication. Its factory takes the application
 * instance, which AppModule turns into the Context binding. AndroidInjectionModule holds the
 * per-class injector factories that MainApplication's dispatcher looks up.
 */
package com.zalvono.activeinsight.di;

import com.zalvono.activeinsight.MainApplication;
import com.zalvono.activeinsight.di.module.AppModule;
import com.zalvono.activeinsight.di.module.PushServiceBindingModule;
import com.zalvono.activeinsight.di.module.UdcModule;

import javax.inject.Singleton;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * The app's graph: the receivers and the push service get their injectors from it.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        PushServiceBindingModule.class,
        UdcModule.class,
        AppModule.class
})
public interface AppComponent extends AndroidInjector<MainApplication> {
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<MainApplication> {
    }
}
