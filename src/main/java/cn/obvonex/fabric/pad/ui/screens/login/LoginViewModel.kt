/*
 * Holds the login form for a screen that signs in either by password or by SMS code. Each field is
 * a read-only StateFlow backed by a private MutableStateFlow. The input handlers clean and cap
 * text according to the current mode and clear any shown error. sendSmsCode and login check fields
 * locally, then call AuthRepository in viewModelScope, setting isLoading around the call and
 * turning failures into errorMessage. A successful SMS send starts a 60-second countdown that also
 * blocks resending.
 */
package cn.obvonex.fabric.pad.ui.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Mirrors the repository's login state and stays collected for 5000 ms after the last
     * subscriber leaves; it reads false until the first emission.
     */
    val isLoggedIn: StateFlow<Boolean> = authRepository.isLoggedIn()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    private val _mobile = MutableStateFlow("")
    val mobile = _mobile.asStateFlow()

    private val _code = MutableStateFlow("")
    val code = _code.asStateFlow()

    private val _password = MutableStateFlow("")
    val password = _password.asStateFlow()

    // true = 密码登录, false = 验证码登录
    private val _passwordMode = MutableStateFlow(true)
    val passwordMode = _passwordMode.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _countdown = MutableStateFlow(0)
    val countdown = _countdown.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    /**
     * Kept so that a new countdown cancels the previous one rather than two loops decrementing the
     * same value.
     */
    private var countdownJob: Job? = null

    fun onMobileChanged(value: String) {
        // 密码模式允许输入账号，不限于数字
        if (_passwordMode.value) {
            _mobile.value = value.trim().take(30)
        } else {
            // Non-digits are dropped, so "12a3" becomes "123", and the result is capped at 11
            // digits.
            _mobile.value = value.filter { it.isDigit() }.take(11)
        }
        _errorMessage.value = null
    }

    fun onCodeChanged(value: String) {
        _code.value = value.filter { it.isDigit() }.take(6)
        _errorMessage.value = null
    }

    fun onPasswordChanged(value: String) {
        _password.value = value.take(30)
        _errorMessage.value = null
    }

    fun toggleLoginMode() {
        _passwordMode.value = !_passwordMode.value
        // 切换模式时清理手机号（验证码模式只保留数字）
        if (!_passwordMode.value) _mobile.value = _mobile.value.filter { it.isDigit() }.take(11)
        _errorMessage.value = null
    }

    fun sendSmsCode() {
        if (_mobile.value.length != 11) {
            _errorMessage.value = "请输入正确的手机号"
            return
        }
        // Checked after the length check, so an invalid number still shows an error while the
        // countdown runs.
        if (_countdown.value > 0) return

        viewModelScope.launch {
            _isLoading.value = true
            val result = authRepository.sendSmsCode(_mobile.value)
            result.onSuccess {
                startCountdown()
            }.onFailure {
                _errorMessage.value = it.message ?: "发送验证码失败"
            }
            // Reset after either outcome.
            _isLoading.value = false
        }
    }

    fun login() {
        if (_passwordMode.value) {
            if (_mobile.value.isBlank()) {
                _errorMessage.value = "请输入手机号或账号"
                return
            }
            if (_password.value.isEmpty()) {
                _errorMessage.value = "请输入密码"
                return
            }
            viewModelScope.launch {
                _isLoading.value = true
                // Only failure is handled here; a successful login shows up only through
                // isLoggedIn.
                authRepository.loginWithPassword(_mobile.value, _password.value)
                    .onFailure { _errorMessage.value = it.message ?: "登录失败" }
                _isLoading.value = false
            }
        } else {
            if (_mobile.value.length != 11) {
                _errorMessage.value = "请输入正确的手机号"
                return
            }
            // Together with the 6-digit cap in onCodeChanged, this accepts codes of 4 to 6 digits.
            if (_code.value.length < 4) {
                _errorMessage.value = "请输入验证码"
                return
            }
            viewModelScope.launch {
                _isLoading.value = true
                authRepository.login(_mobile.value, _code.value)
                    .onFailure { _errorMessage.value = it.message ?: "登录失败" }
                _isLoading.value = false
            }
        }
    }

    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Drops by one each second and reaches 0 after about 60 seconds, which lets
            // sendSmsCode send again.
            _countdown.value = 60
            while (_countdown.value > 0) {
                delay(1000)
                _countdown.value -= 1
            }
        }
    }

    fun clearError() { _errorMessage.value = null }
}
