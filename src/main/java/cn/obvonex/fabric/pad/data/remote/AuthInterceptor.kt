/*
 * OkHttp interceptor that adds the stored token, user id and company id headers to requests whose
 * paths avoid the login, code and signup segments. It blocks on UserPreferences flows to read
 * these values. When a request carrying a token gets a 401, it clears the login info.
 */
package cn.obvonex.fabric.pad.data.remote

import cn.obvonex.fabric.pad.data.local.UserPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Token认证拦截器
 * 自动在请求头中添加token和id
 * 检测401时自动清除登录信息
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val userPreferences: UserPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 登录、验证码等接口不需要token
        val path = originalRequest.url.encodedPath
        // Substring match: any path containing these segments is sent unchanged.
        if (path.contains("/login") || path.contains("/sendTextCode") || path.contains("/signup")) {
            return chain.proceed(originalRequest)
        }

        // runBlocking stalls the OkHttp thread until each flow emits its first value.
        val token = runBlocking { userPreferences.token.first() }
        val userId = runBlocking { userPreferences.userId.first() }
        val companyId = runBlocking { userPreferences.companyId.first() }

        val newRequest = originalRequest.newBuilder()
            .header("token", token)
            .header("id", userId.toString())
            .header("cid", companyId.toString())
            .header("platform", "pad")
            .header("Content-Type", "application/json")
            .build()

        val response = chain.proceed(newRequest)

        // 401时清除登录信息
        if (response.code == 401 && token.isNotEmpty()) {
            // The clear only runs when a token was sent; the 401 response is still returned.
            runBlocking { userPreferences.clearLoginInfo() }
        }

        return response
    }
}
