/*
 * Opens the app-log settings screen from an Activity or Fragment and passes it diagnostic info
 * sections. The sections go in a fixed order: software information with the app version, then
 * device information listing the WebView, Chrome and Firefox versions. Each browser entry also
 * shows whether it is the default browser and whether it is enabled.
 */
package com.zalvono.activeinsight.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.util.PackageUtil
import com.zalvono.activeinsight.util.Util
import com.zalvono.sylibx.applog.ui.SyLogUi
import com.zalvono.sylibx.applog.ui.data.InfoItem
import com.zalvono.sylibx.applog.ui.data.InfoSection

fun Activity.launchAppLogActivity() = startActivity(
    SyLogUi.getLaunchSettingIntent(this, *generateAppLogSections().toTypedArray())
)

/**
 * Does nothing when the fragment has no context, such as when it is not attached.
 */
fun Fragment.launchAppLogActivity() {
    context?.let {
        startActivity(SyLogUi.getLaunchSettingIntent(it, *it.generateAppLogSections().toTypedArray()))
    }
}

fun Context.generateAppLogSections(): List<InfoSection> {
    val sections: MutableList<InfoSection> = mutableListOf()

    InfoSection(getString(R.string.software_information)).let { section ->
        section.add(InfoItem(getString(R.string.mobile_common__setting_version), getVersionName(), section))
        sections.add(section)
    }

    InfoSection("Device information").let { section ->
        section.add(InfoItem("WebView", Util.getWebViewVersion(this@generateAppLogSections), section))
        section.add(InfoItem("Chrome", composeAppVersionInfo("com.android.chrome"), section))
        section.add(InfoItem("Firefox", composeAppVersionInfo("org.mozilla.firefox"), section))
        sections.add(section)
    }

    return sections
}

fun Context.getVersionName(): String {
    // Always appends the China suffix, so a base version of 1.2.3 becomes "1.2.3 China".
    return PackageUtil.getVersionName(this) + " China"
}

/**
 * Resolves which app would handle a VIEW intent for a web URL. It returns an empty string when
 * nothing resolves, so no browser then counts as the default.
 */
private fun Context.getDefaultBrowser(): String {
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zalvono.com/"))
    return browserIntent.resolveActivity(packageManager)?.packageName.orEmpty()
}

private fun Context.composeAppVersionInfo(pkgName: String): String {
    // For example, an enabled default Chrome gives its version plus " - Default", a disabled
    // Firefox gives " <Disabled>", and missing package info gives " <Unknown>".
    val isDefault = if (getDefaultBrowser() == pkgName) " - Default" else ""
    val isEnabledStr = when (Util.getPackageInfo(this, pkgName)?.applicationInfo?.enabled) {
        true -> ""
        false -> " <Disabled>"
        else -> " <Unknown>"
    }
    return Util.getPackageVersion(this, pkgName) + isDefault + isEnabledStr
}
