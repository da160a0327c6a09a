/*
 * Robolectric tests of the update check that runs at start. App(latestVersion = 5) makes the stub
 * report a newer version whose notes include 优化开单流程. The tests then refuse the update, lack the
 * install permission, download to the end, or fail and retry. They read the Intent the app starts.
 */
package cn.obvonex.fabric.pad

import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * Sets, through Robolectric's shadow package manager, whether the app may request package
     * installs.
     */
    private fun App.allowInstall(allowed: Boolean) =
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(allowed)

    @Test
    fun newerVersionShowsNotesAndNotNowCloses() {
        App(latestVersion = 5).use { app ->
            app.waitFor("优化开单流程", exact = false)
            app.click("暂不更新")
            app.waitGone("发现新版本")
        }
    }

    @Test
    fun sameVersionShowsNoDialog() {
        App().use { app ->
            app.waitFor("登录")
            // Gives the update check time to answer before asserting that no dialog appeared.
            app.idle(500)
            assertFalse(app.shows("发现新版本"))
        }
    }

    @Test
    fun withoutInstallPermissionOpensItsSetting() {
        App(latestVersion = 5).use { app ->
            app.allowInstall(false)
            app.click("立即更新")
            // Without the permission, the app opens the unknown-sources setting instead of
            // downloading.
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, app.nextStarted()?.action)
        }
    }

    @Test
    fun downloadsToTheEndAndStartsTheInstaller() {
        App(latestVersion = 5).use { app ->
            app.allowInstall(true)
            app.click("立即更新")
            app.waitFor("下载中 100%")
            // Lets the app start the installer once the download has reached 100%.
            app.idle(300)
            val intent = checkNotNull(app.nextStarted())
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
            // The downloaded file is handed to the installer as a FileProvider content URI under
            // the update path.
            assertEquals("content://cn.obvonex.fabric.pad.fileprovider/update/update.apk", intent.data.toString())
        }
    }

    @Test
    fun failedDownloadShowsErrorAndOffersRetry() {
        App(latestVersion = 5).use { app ->
            app.stub!!.setApkFails(true)
            app.allowInstall(true)
            app.click("立即更新")
            app.waitFor("下载失败：HTTP 500")
            app.stub.setApkFails(false)
            app.click("重试")
            app.waitFor("下载中 100%")
        }
    }
}
