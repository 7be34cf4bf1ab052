package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.receivers.MyXiaomiMessageReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is just for generating binding code.
 * Notice {@link #bindAndroidInjectorFactory(MyXiaomiMessageReceiverSubcomponent.Factory)} is an abstract method.
 * And the return will be injected into map that can convert class name to factory.
 */
@dagger.Module(subcomponents = PushServiceBindingModule_MyXiaomiMessageReceiver.MyXiaomiMessageReceiverSubcomponent.class)
public abstract class PushServiceBindingModule_MyXiaomiMessageReceiver {
    /**
     * Never instantiated; only its abstract binding declarations are read by Dagger.
     */
    private PushServiceBindingModule_MyXiaomiMessageReceiver() {
    }

    /**
     * Keyed by the receiver class, so a lookup for MyXiaomiMessageReceiver returns this
     * subcomponent factory. A second binding with the same class key would be a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(MyXiaomiMessageReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyXiaomiMessageReceiverSubcomponent.Factory builder);

    /**
     * Define the target receiver class that will be injected.
     */
    @Subcomponent
    public interface MyXiaomiMessageReceiverSubcomponent extends AndroidInjector<MyXiaomiMessageReceiver> {
        /**
         * Creates the subcomponent that injects one receiver instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyXiaomiMessageReceiver> {
        }
    }
}
