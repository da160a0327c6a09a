/*
 * Exposes the user's name, mobile and company name from UserPreferences as StateFlows, and
 * forwards logout to AuthRepository. Each flow is shared in viewModelScope, starts with the first
 * collector, stops five seconds after the last leaves, and reads as an empty string until a stored
 * value arrives.
 */
package cn.obvonex.fabric.pad.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** 设置ViewModel  */
@HiltViewModel
class SettingsViewModel
    /**
     * Hilt supplies both dependencies; userPreferences is not kept as a field and is read only to
     * build the three flows.
     */
    @Inject
    constructor(
        private val authRepository: AuthRepository,
        userPreferences: UserPreferences,
    ) : ViewModel() {
        // 用户信息
        val userName: StateFlow<String> =
            userPreferences.userName.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = "",
            )

        val userMobile: StateFlow<String> =
            userPreferences.userMobile.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = "",
            )

        val companyName: StateFlow<String> =
            userPreferences.companyName.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = "",
            )

        /** 退出登录  */
        fun logout() {
            // Runs in viewModelScope, so logout returns at once and an unfinished logout is
            // cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                authRepository.logout()
            }
        }
    }
