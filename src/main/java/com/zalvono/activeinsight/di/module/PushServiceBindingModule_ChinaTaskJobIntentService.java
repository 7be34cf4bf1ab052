package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.service.ChinaTaskJobIntentService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is just for generating binding code.
 * Notice {@link #bindAndroidInjectorFactory(ChinaTaskJobIntentServiceSubcomponent.Factory)} is an abstract method.
 * And the return will be injected into map that can convert class name to factory.
 */
@dagger.Module(subcomponents = PushServiceBindingModule_ChinaTaskJobIntentService.ChinaTaskJobIntentServiceSubcomponent.class)
public abstract class PushServiceBindingModule_ChinaTaskJobIntentService {
    /**
     * Never instantiated; only its abstract binding declarations are read by Dagger.
     */
    private PushServiceBindingModule_ChinaTaskJobIntentService() {
    }

    /**
     * Keyed by the service class, so a lookup for ChinaTaskJobIntentService returns this
     * subcomponent factory. A second binding with the same class key would be a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(ChinaTaskJobIntentService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChinaTaskJobIntentServiceSubcomponent.Factory builder);

    /**
     * Define the target service class that will be injected.
     */
    @Subcomponent
    public interface ChinaTaskJobIntentServiceSubcomponent extends AndroidInjector<ChinaTaskJobIntentService> {
        /**
         * Creates the subcomponent that injects one service instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChinaTaskJobIntentService> {
        }
    }
}
