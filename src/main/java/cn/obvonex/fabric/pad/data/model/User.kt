package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/** 登录成功返回的用户，UserPreferences 保存它 */
data class User(
    @SerializedName("token") val token: String = "",
    @SerializedName("userId") val userId: Long = 0,
    @SerializedName("companyId") val companyId: Long = 0,
    @SerializedName("companyName") val companyName: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("mobile") val mobile: String = ""
)
