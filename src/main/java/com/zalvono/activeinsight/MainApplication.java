/*
 * Starts the app process: onCreate builds the Dagger graph, injects this object and then starts
 * push through the injected PushUtil. androidInjector hands the injected dispatcher to
 * dagger-android, so services and receivers that call AndroidInjection.inject draw from the same
 * graph.
 */
package com.zalvono.activeinsight;

import android.app.Application;

import com.zalvono.activeinsight.di.DaggerAppComponent;
import com.zalvono.activeinsight.util.CrashLyticsUtil;
import com.zalvono.activeinsight.util.InstallApkHelper;
import com.zalvono.activeinsight.util.Logger;
import com.zalvono.activeinsight.util.PushUtil;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Builds the Dagger graph, sets up logging and the APK download helper, and starts the push
 * service of the device's provider.
 */
public class MainApplication extends Application implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> mAndroidInjector;

    @Inject
    PushUtil mPushUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills both fields. It must come before startPushService, because mPushUtil stays null
        // until this call.
        DaggerAppComponent.factory().create(this).inject(this);
        Logger.INSTANCE.init(this);
        CrashLyticsUtil.INSTANCE.init(this);
        InstallApkHelper.INSTANCE.init(this);
        mPushUtil.startPushService(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return mAndroidInjector;
    }
}
