package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/**
 * 应用版本信息。
 *
 * status=1 表示有新版本，url 为更新地址。
 * content 为更新内容。
 */
data class AppVersionInfo(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("content") val content: String = "",
) {
    /** 是否需要更新 */
    val hasUpdate: Boolean get() = status == 1 && url.isNotEmpty()
}
