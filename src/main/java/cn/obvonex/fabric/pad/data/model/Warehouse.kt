package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/** 仓库 */
data class Warehouse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("isDefault") val isDefault: Boolean = false
)
