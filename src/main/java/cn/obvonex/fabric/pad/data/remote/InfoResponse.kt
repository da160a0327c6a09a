package cn.obvonex.fabric.pad.data.remote

import com.google.gson.annotations.SerializedName

/**
 * 详情响应（info字段包装）
 */
data class InfoResponse<T>(
    @SerializedName("info") val info: T? = null
)
