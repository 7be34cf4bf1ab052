/*
 * Registers Dagger Android subcomponents for the push job service and the two message receivers,
 * so each type can receive members injection through its own generated injector.
 */
package com.zalvono.activeinsight.di.module

import com.zalvono.activeinsight.receivers.MyXiaomiMessageReceiver
import com.zalvono.activeinsight.receivers.MyXingeMessageReceiver
import com.zalvono.activeinsight.service.ChinaTaskJobIntentService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PushServiceBindingModule {
    @ContributesAndroidInjector
    abstract fun chinaTaskJobIntentService(): ChinaTaskJobIntentService

    @ContributesAndroidInjector
    abstract fun myXiaomiMessageReceiver(): MyXiaomiMessageReceiver

    @ContributesAndroidInjector
    abstract fun myXingeMessageReceiver(): MyXingeMessageReceiver
}
