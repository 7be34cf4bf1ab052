/*
 * Creates per-session PreferenceManager instances through the base session provider. Each instance
 * is built from the key helper, the shared Gson instance and the session id.
 */
package com.zalvono.activeinsight.provider

import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.sylib.security.KsHelper
import com.zalvono.sylib.synogson.SynoGson

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceManagerProvider @Inject constructor(
    private val mKsHelper: KsHelper
) : AbsSessionProvider<PreferenceManager>() {

    /**
     * This field is injected, so it must be set before newInstance is first called.
     */
    @Inject
    internal lateinit var mSynoGson: SynoGson

    override fun newInstance(id: String): PreferenceManager {
        return PreferenceManager(mKsHelper, mSynoGson.mGson, id)
    }

}
