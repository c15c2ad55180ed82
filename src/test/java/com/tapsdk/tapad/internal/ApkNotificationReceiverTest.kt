/*
 * Registers an ApkNotificationReceiver made for process id 42 for the three download actions,
 * sends broadcasts through Robolectric, and checks which download notifications are cancelled and
 * when the install flow starts. Action names come from buildActionName so they match what the
 * receiver listens for, and broadcasts are limited to the app's own package.
 * DownloadNotificationHelper.notificationIds maps a task tag to its notification id; it is static,
 * so it is cleared after each test.
 */
package com.tapsdk.tapad.internal

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.tapsdk.tapad.AppContextHolder
import com.tapsdk.tapad.DownloadNotificationHelper
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ApkNotificationReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Broadcasts carrying another process id are expected to be ignored, as the pause with 41
     * shows.
     */
    private val receiver = ApkNotificationReceiver(42)
    private val actions = listOf("tapad_download_pause", "notificaton_delete", "tapad_download_resume")

    @Before
    fun register() {
        AppContextHolder.context = app
        // FileProvider caches its roots per authority; Robolectric gives each test a new files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val filter = IntentFilter().apply { actions.forEach { addAction(ApkNotificationReceiver.buildActionName(app, it)) } }
        ContextCompat.registerReceiver(app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @After
    fun unregister() {
        app.unregisterReceiver(receiver)
        DownloadNotificationHelper.notificationIds.clear()
    }

    private fun post(id: Int, tag: String? = null) {
        notifications.notify(id, Notification.Builder(app, "tapad_download").setSmallIcon(android.R.drawable.stat_sys_download).build())
        // Only posts given a tag are entered in the helper's map, which the pause and dismiss
        // actions look up.
        if (tag != null) DownloadNotificationHelper.notificationIds[tag] = id
    }

    private fun broadcast(action: String, processId: Int = 42, extras: Intent.() -> Unit = {}) {
        app.sendBroadcast(Intent(ApkNotificationReceiver.buildActionName(app, action)).setPackage(app.packageName)
            .putExtra("notification_process_id", processId).apply(extras))
        // Idling the main looper delivers the broadcast before the caller's asserts run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = shadowOf(notifications).getNotification(id) != null

    @Test
    fun pauseAndDismissCancelTheirDownloadNotification() {
        post(7, "sword")
        post(8, "bow")
        // Process id 41 is not the receiver's 42, so notification 7 stays.
        broadcast("tapad_download_pause", processId = 41) { putExtra("download_task_tag", "sword_1") }
        assertTrue(shown(7))
        // Tag sword_1 reaches the entry under sword: it cancels 7, leaves 8 and removes sword from
        // the map.
        broadcast("tapad_download_pause") { putExtra("download_task_tag", "sword_1") }
        assertTrue(!shown(7) && shown(8))
        assertNull(DownloadNotificationHelper.notificationIds["sword"])
        // Tag _bow does not reach the entry under bow, while bow_2 does.
        broadcast("notificaton_delete") { putExtra("download_task_tag", "_bow") }
        assertTrue(shown(8))
        broadcast("notificaton_delete") { putExtra("download_task_tag", "bow_2") }
        assertTrue(!shown(8))
    }

    @Test
    fun resumeOfAFinishedDownloadStartsTheInstallerThroughTheFileProvider() {
        // The APK lies under files/tapad_apk, the folder the expected content URI below maps to.
        val apk = File(app.filesDir, "tapad_apk/sword.apk").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        post(9)
        // With success set to 1 the notification is cancelled but no activity starts.
        broadcast("tapad_download_resume") { putExtra("notifyId", 9).putExtra("filePath", apk.path).putExtra("success", 1) }
        assertTrue(!shown(9))
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Without the success extra, resume starts the install activity.
        broadcast("tapad_download_resume") { putExtra("notifyId", 10).putExtra("filePath", apk.path) }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Stub_Install_or_OpenApp_Translucent_Activity::class.java.name, install.component!!.className)
        // The activity gets a content URI on the package name plus ".tapad.fileprovider", not a
        // file path.
        assertEquals("content://${app.packageName}.tapad.fileprovider/tapad_apk/sword.apk", install.data.toString())
        // Allowing package installs lets the host activity go on to the system installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Creating the host starts a VIEW intent for the same URI with the APK MIME type, and the
        // host finishes.
        val host = Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity::class.java, install).create()
        val installer = shadowOf(host.get()).nextStartedActivity
        assertNotNull(installer)
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals(install.data, installer.data)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertTrue(host.get().isFinishing)
    }
}
