package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.receivers.MyXingeMessageReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module is just for generating binding code.
 * Notice {@link #bindAndroidInjectorFactory(MyXingeMessageReceiverSubcomponent.Factory)} is an abstract method.
 * And the return will be injected into map that can convert class name to factory.
 */
@dagger.Module(subcomponents = PushServiceBindingModule_MyXingeMessageReceiver.MyXingeMessageReceiverSubcomponent.class)
public abstract class PushServiceBindingModule_MyXingeMessageReceiver {
    /**
     * Never instantiated; only its abstract binding declarations are read by Dagger.
     */
    private PushServiceBindingModule_MyXingeMessageReceiver() {
    }

    /**
     * Keyed by the receiver class, so a lookup for MyXingeMessageReceiver returns this
     * subcomponent factory. A second binding with the same class key would be a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(MyXingeMessageReceiver.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MyXingeMessageReceiverSubcomponent.Factory builder);

    /**
     * Define the target receiver class that will be injected.
     */
    @Subcomponent
    public interface MyXingeMessageReceiverSubcomponent extends AndroidInjector<MyXingeMessageReceiver> {
        /**
         * Creates the subcomponent that injects one receiver instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyXingeMessageReceiver> {
        }
    }
}
