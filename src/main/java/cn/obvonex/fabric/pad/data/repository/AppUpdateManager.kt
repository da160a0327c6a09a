/*
 * Handles app self-update: checking and opening the install-unknown-apps permission, downloading
 * an APK and handing it to the system installer. downloadApk is a cold flow run on the IO
 * dispatcher. It reports progress, then either the finished file or a failure, so errors reach the
 * collector as states rather than exceptions. installApk serves the downloaded file through the
 * app's FileProvider, so that provider's configured paths must cover cache/update or getUriForFile
 * throws.
 */
package cn.obvonex.fabric.pad.data.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/** 下载状态：进度（0-100）、完成（APK 文件）、失败（原因） */
sealed class DownloadState {
    data class Progress(val percent: Int) : DownloadState()
    data class Done(val file: File) : DownloadState()
    data class Failed(val message: String) : DownloadState()
}

/**
 * 应用更新：安装权限、APK 下载（保存到 cache/update）与调起系统安装器。
 */
@Singleton
class AppUpdateManager @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    /**
     * Returns whether the user has allowed this app to install packages; when false,
     * openInstallPermissionSettings sends them to the system page to allow it.
     */
    fun canInstall(context: Context): Boolean = context.packageManager.canRequestPackageInstalls()

    fun openInstallPermissionSettings(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
        // NEW_TASK lets a non-activity context start the settings screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun downloadApk(url: String, context: Context): Flow<DownloadState> = flow {
        try {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    emit(DownloadState.Failed("下载失败：HTTP ${response.code}"))
                    return@flow
                }
                // The same file is overwritten on every download, and the update folder is created
                // if it is missing.
                val file = File(File(context.cacheDir, "update").apply { mkdirs() }, "update.apk")
                val total = body.contentLength()
                var read = 0L
                var lastPercent = -1
                file.outputStream().use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        read += n
                        // Gives an integer percent from the bytes read; for example, 16384 of
                        // 1000000 bytes gives 1. contentLength is -1 when the server sends no
                        // length, so the guard keeps the value at 0 in that case.
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        // Emitting only on change sends one state per new percent value, not one
                        // per 8 KB buffer.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            emit(DownloadState.Progress(percent))
                        }
                    }
                }
                // Done is emitted only after the output stream has been closed, so the file is
                // complete when the collector sees it.
                emit(DownloadState.Done(file))
            }
        } catch (e: Exception) {
            emit(DownloadState.Failed("下载失败：${e.message}"))
        }
    }.flowOn(Dispatchers.IO)

    fun installApk(file: File, context: Context) {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
