/*
 * Holds the state of an in-app update prompt. checkForUpdate fills updateInfo only when the server
 * reports a newer version. startDownloadAndInstall then reads that info's url, turns download
 * states from AppUpdateManager into downloadPercent and downloadError, and hands the finished file
 * to the installer. dismissUpdate resets all three flows, so a download can only follow a
 * successful check.
 */
package cn.obvonex.fabric.pad.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.BuildConfig
import cn.obvonex.fabric.pad.data.model.AppVersionInfo
import cn.obvonex.fabric.pad.data.remote.ApiService
import cn.obvonex.fabric.pad.data.repository.AppUpdateManager
import cn.obvonex.fabric.pad.data.repository.DownloadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    private val apiService: ApiService,
    private val appUpdateManager: AppUpdateManager
) : ViewModel() {

    // ── 更新信息 ───────────────────────────────────────────
    private val _updateInfo = MutableStateFlow<AppVersionInfo?>(null)
    val updateInfo: StateFlow<AppVersionInfo?> = _updateInfo.asStateFlow()

    // ── 下载进度 ───────────────────────────────────────────
    private val _downloadPercent = MutableStateFlow(-1)
    /** -1=未开始或失败 0-100=进度 */
    val downloadPercent: StateFlow<Int> = _downloadPercent.asStateFlow()

    private val _downloadError = MutableStateFlow<String?>(null)
    val downloadError: StateFlow<String?> = _downloadError.asStateFlow()

    /**
     * 检查版本更新
     */
    fun checkForUpdate() {
        viewModelScope.launch {
            try {
                // Sends this build's version code and version type. A thrown error, an
                // unsuccessful response or a response without an update all leave updateInfo
                // unchanged, so an earlier prompt is not cleared here.
                val response = apiService.checkAppVersion(BuildConfig.VERSION_CODE, BuildConfig.APP_VERSION_TYPE)
                if (response.isSuccess) {
                    val info = response.data
                    if (info != null && info.hasUpdate) {
                        _updateInfo.value = response.data
                    }
                }
            } catch (_: Exception) {
                // 请求失败忽略，本次不提示更新
            }
        }
    }

    /**
     * 不更新（关闭弹窗）
     */
    fun dismissUpdate() {
        _updateInfo.value = null
        _downloadPercent.value = -1
        _downloadError.value = null
    }

    /**
     * 检查是否有安装权限
     */
    fun canInstall(context: Context): Boolean {
        return appUpdateManager.canInstall(context)
    }

    /**
     * 跳转到安装权限设置页
     */
    fun openInstallSettings(context: Context) {
        appUpdateManager.openInstallPermissionSettings(context)
    }

    /**
     * 开始下载并安装
     * 进度通过 downloadPercent 观察
     */
    fun startDownloadAndInstall(context: Context) {
        // With no update info there is no url and the call does nothing. An earlier error is
        // cleared before the new attempt, but the percent keeps its old value until the first
        // Progress arrives.
        val url = _updateInfo.value?.url ?: return
        _downloadError.value = null

        viewModelScope.launch {
            appUpdateManager.downloadApk(url, context).collect { state ->
                when (state) {
                    is DownloadState.Progress -> {
                        _downloadPercent.value = state.percent
                    }
                    is DownloadState.Done -> {
                        _downloadPercent.value = 100
                        // The percent is set to 100 before installing, whatever the last Progress
                        // value was.
                        appUpdateManager.installApk(state.file, context)
                    }
                    is DownloadState.Failed -> {
                        // A failure puts the percent back to -1, the same value as not started,
                        // and publishes the message through downloadError.
                        _downloadPercent.value = -1
                        _downloadError.value = state.message
                    }
                }
            }
        }
    }
}
