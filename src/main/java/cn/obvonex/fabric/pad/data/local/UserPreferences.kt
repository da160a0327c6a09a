/*
 * Keeps the signed-in user's token, ids, company and contact details in a Preferences DataStore
 * file named user_prefs, so they outlive restarts. Each value is exposed as a Flow that emits its
 * stored value, or a default of empty string or 0, whenever the file changes. saveLoginInfo writes
 * all six values in one edit. clearLoginInfo removes every key, after which each flow falls back
 * to its default.
 */
package cn.obvonex.fabric.pad.data.local

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import cn.obvonex.fabric.pad.data.model.User
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 登录信息（DataStore），重启后仍保留；token 为空即未登录。
 */
@Singleton
class UserPreferences @Inject constructor(@ApplicationContext context: Context) {

    /**
     * The singleton scope keeps a single DataStore on this file, as DataStore requires for any one
     * file.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("user_prefs")
    }

    private val tokenKey = stringPreferencesKey("token")
    private val userIdKey = longPreferencesKey("user_id")
    private val companyIdKey = longPreferencesKey("company_id")
    private val companyNameKey = stringPreferencesKey("company_name")
    private val userNameKey = stringPreferencesKey("user_name")
    private val userMobileKey = stringPreferencesKey("user_mobile")

    val token: Flow<String> = read(tokenKey, "")
    val userId: Flow<Long> = read(userIdKey, 0L)
    val companyId: Flow<Long> = read(companyIdKey, 0L)
    val companyName: Flow<String> = read(companyNameKey, "")
    val userName: Flow<String> = read(userNameKey, "")
    val userMobile: Flow<String> = read(userMobileKey, "")

    private fun <T> read(key: Preferences.Key<T>, default: T): Flow<T> =
        dataStore.data.map { it[key] ?: default }

    suspend fun saveLoginInfo(user: User) {
        // One edit call applies all six keys together, so readers never see a half-written login.
        dataStore.edit {
            it[tokenKey] = user.token
            it[userIdKey] = user.userId
            it[companyIdKey] = user.companyId
            it[companyNameKey] = user.companyName
            it[userNameKey] = user.name
            it[userMobileKey] = user.mobile
        }
    }

    suspend fun clearLoginInfo() {
        dataStore.edit { it.clear() }
    }
}
