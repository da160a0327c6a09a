/*
 * Generic Gson envelope carrying a status code, message and nullable payload.
 */
package cn.obvonex.fabric.pad.data.remote

import com.google.gson.annotations.SerializedName

/**
 * API通用响应格式
 */
data class ApiResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: T? = null
) {
    /**
     * Only code 200 counts as success, including when data is null.
     */
    val isSuccess: Boolean get() = code == 200
}
