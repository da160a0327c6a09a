/*
 * Login body for Gson; mobile is required and written under the key Mobile, while loginType
 * defaults to mobile.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("Mobile") val mobile: String,
    @SerializedName("verificationCode") val code: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("loginType") val loginType: String = "mobile"
)
