package com.zalvono.activeinsight.service;

import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService_MembersInjector;
import com.zalvono.activeinsight.util.PreferenceHelper;
import com.zalvono.activeinsight.util.PushUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ChinaTaskJobIntentService with a PreferenceHelper and a PushUtil, each drawn from its
 * own provider. It assigns no fields itself: both values are handed to the static setters of
 * AbstractPushJobIntentService_MembersInjector.
 */
public final class ChinaTaskJobIntentService_MembersInjector implements MembersInjector<ChinaTaskJobIntentService> {
    private final Provider<PreferenceHelper> mPreferenceHelperProvider;
    private final Provider<PushUtil> mPushUtilProvider;

    public ChinaTaskJobIntentService_MembersInjector(Provider<PreferenceHelper> mPreferenceHelperProvider, Provider<PushUtil> mPushUtilProvider) {
        this.mPreferenceHelperProvider = mPreferenceHelperProvider;
        this.mPushUtilProvider = mPushUtilProvider;
    }

    /**
     * Stores both providers as given and fetches nothing until injectMembers runs.
     */
    public static MembersInjector<ChinaTaskJobIntentService> create(Provider<PreferenceHelper> mPreferenceHelperProvider, Provider<PushUtil> mPushUtilProvider) {
        return new ChinaTaskJobIntentService_MembersInjector(mPreferenceHelperProvider, mPushUtilProvider);
    }

    @Override
    public void injectMembers(ChinaTaskJobIntentService instance) {
        // The preference helper is fetched and set before the push utility, and each provider's
        // get() runs once per injection.
        AbstractPushJobIntentService_MembersInjector.injectMPreferenceHelper(instance, this.mPreferenceHelperProvider.get());
        AbstractPushJobIntentService_MembersInjector.injectMPushUtil(instance, this.mPushUtilProvider.get());
    }
}
