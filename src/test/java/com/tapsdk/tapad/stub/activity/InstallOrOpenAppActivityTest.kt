/*
 * Creates the install-or-open activity from an intent made by buildInstallIntent and checks what
 * it starts for a given package. For an installed app it opens a deeplink the app can handle as a
 * VIEW intent limited to that package, otherwise the app's launcher activity; for a package that
 * is absent it starts nothing. In all three cases shown, the activity finishes itself after
 * create.
 */
package com.tapsdk.tapad.stub.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.tapsdk.tapad.AdTaskFactory
import com.tapsdk.tapad.AdType
import com.tapsdk.tapad.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallOrOpenAppActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val game = ComponentName("com.example.sword", "com.example.sword.Main")

    private fun open(packageName: String, deeplink: String?): Stub_Install_or_OpenApp_Translucent_Activity {
        AppContextHolder.context = app
        val task = AdTaskFactory().apply { this.packageName = packageName; deeplinkUrl = deeplink; requestId = "req-1"; trackId = "t1" }
        val intent = Stub_Install_or_OpenApp_Translucent_Activity.buildInstallIntent(app, null, task, AdType.InterstitialAd)
        return Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity::class.java, intent).create().get()
    }

    @Test
    fun opensAnInstalledAppByDeeplinkElseByItsLaunchIntent() {
        val pm = shadowOf(app.packageManager)
        // The fake package gets a launcher activity and a VIEW filter for the sword scheme;
        // CATEGORY_DEFAULT is needed for an implicit VIEW intent to resolve to it.
        pm.installPackage(PackageInfo().apply { packageName = game.packageName })
        pm.addActivityIfNotPresent(game)
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("sword"); addCategory(Intent.CATEGORY_DEFAULT) })

        val byDeeplink = open(game.packageName, "sword://battle/3")
        val deeplink = shadowOf(byDeeplink).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, deeplink.action)
        assertEquals("sword://battle/3", deeplink.dataString)
        assertEquals(game.packageName, deeplink.`package`)
        assertTrue(byDeeplink.isFinishing)

        val byLaunch = open(game.packageName, "other://nowhere")
        val launch = shadowOf(byLaunch).nextStartedActivity
        assertEquals(game, launch.component)
        assertTrue(byLaunch.isFinishing)

        // With no deeplink and a package that isn't installed, nothing is started.
        val notInstalled = open("com.example.absent", null)
        assertNull(shadowOf(notInstalled).nextStartedActivity)
        assertTrue(notInstalled.isFinishing)
    }
}
