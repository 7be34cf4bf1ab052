package com.zalvono.activeinsight.di.module

import com.zalvono.activeinsight.service.ChinaTaskJobIntentService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PushServiceBindingModule {
    @ContributesAndroidInjector
    abstract fun chinaTaskJobIntentService(): ChinaTaskJobIntentService
}
