/*
 * Fills the NotificationHelper field of a MyXiaomiMessageReceiver for Dagger: injectMembers takes
 * a helper from the stored provider and passes it to the static setter.
 */
package com.zalvono.activeinsight.receivers;

import com.zalvono.activeinsight.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyXiaomiMessageReceiver_MembersInjector implements MembersInjector<MyXiaomiMessageReceiver> {
    private final Provider<NotificationHelper> mNotificationHelperProvider;

    public MyXiaomiMessageReceiver_MembersInjector(Provider<NotificationHelper> mNotificationHelperProvider) {
        this.mNotificationHelperProvider = mNotificationHelperProvider;
    }

    public static MembersInjector<MyXiaomiMessageReceiver> create(Provider<NotificationHelper> mNotificationHelperProvider) {
        return new MyXiaomiMessageReceiver_MembersInjector(mNotificationHelperProvider);
    }

    @Override
    public void injectMembers(MyXiaomiMessageReceiver instance) {
        // get() is called again on every injection, so whether receivers share one helper depends
        // on how the provider is scoped.
        injectMNotificationHelper(instance, this.mNotificationHelperProvider.get());
    }

    /**
     * Static so a caller that already holds a helper can set it without a provider; it writes the
     * receiver's field directly.
     */
    public static void injectMNotificationHelper(MyXiaomiMessageReceiver instance, NotificationHelper mNotificationHelper) {
        instance.mNotificationHelper = mNotificationHelper;
    }
}
