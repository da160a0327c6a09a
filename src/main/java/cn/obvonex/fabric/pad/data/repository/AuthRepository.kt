/*
 * Wraps the login API calls so that each returns a Result, and keeps the logged-in user in
 * UserPreferences. call() turns a response that is not successful into a failure whose message is
 * the backend's msg or a fallback. saveUser adds a check for a null user and saves the user before
 * returning it. Login state is read back from the stored token.
 */
package cn.obvonex.fabric.pad.data.repository

import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.LoginRequest
import cn.obvonex.fabric.pad.data.model.SendCodeRequest
import cn.obvonex.fabric.pad.data.model.User
import cn.obvonex.fabric.pad.data.remote.ApiResponse
import cn.obvonex.fabric.pad.data.remote.ApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 登录、验证码与退出；登录成功的用户保存在 UserPreferences。
 * 每个调用返回 Result：后端拒绝时失败信息为后端的 msg。
 */
@Singleton
class AuthRepository @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) {
    /**
     * Logged in means a non-empty stored token, so logout, which clears it, turns this false.
     */
    fun isLoggedIn(): Flow<Boolean> = userPreferences.token.map { it.isNotEmpty() }

    suspend fun sendSmsCode(mobile: String): Result<Unit> =
        call { apiService.sendSmsCode(SendCodeRequest(mobile)) }.map { }

    suspend fun login(mobile: String, code: String): Result<User> =
        saveUser { apiService.login(LoginRequest(mobile = mobile, code = code)) }

    suspend fun loginWithPassword(mobile: String, password: String): Result<User> =
        saveUser { apiService.login(LoginRequest(mobile = mobile, password = password, loginType = "password")) }

    suspend fun logout() = userPreferences.clearLoginInfo()

    private suspend fun saveUser(request: suspend () -> ApiResponse<User>): Result<User> =
        call(request).mapCatching { user ->
            user ?: error("登录失败")
            // The user is saved before being returned, so isLoggedIn has already turned true. An
            // error while saving also becomes the Result's failure.
            userPreferences.saveLoginInfo(user)
            user
        }

    private suspend fun <T> call(request: suspend () -> ApiResponse<T>): Result<T?> = runCatching {
        val response = request()
        // A blank backend msg falls back to a generic request-failed message.
        if (!response.isSuccess) error(response.msg.ifEmpty { "请求失败" })
        response.data
    }
}
