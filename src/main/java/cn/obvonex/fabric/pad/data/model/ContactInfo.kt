package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/** 联系方式：type 为 mobile / landline 等 */
data class ContactInfo(
    @SerializedName("type") val type: String = "",
    @SerializedName("value") val value: String = ""
)
