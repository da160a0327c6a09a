package cn.obvonex.fabric.pad.data.remote

import com.google.gson.annotations.SerializedName

/**
 * 列表响应（带分页）
 */
data class ListResponse<T>(
    @SerializedName("list") val list: List<T> = emptyList(),
    @SerializedName("total") val total: Int = 0
)
