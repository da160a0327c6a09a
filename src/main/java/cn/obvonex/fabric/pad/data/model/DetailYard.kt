/*
 * Holds one yard measure with its lot number and remark as read from JSON by Gson; missing keys
 * default to zero or empty text.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class DetailYard(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("yards") val yards: Double = 0.0,
    @SerializedName("lotNo") val lotNo: String = "",
    @SerializedName("remark") val remark: String = ""
)
