/*
 * Robolectric tests of logging in and out against the stub: password login, the error messages,
 * SMS code login, the settings page and a session the server no longer accepts. Each test starts a
 * fresh App and reads the results by visible text.
 */
package cn.obvonex.fabric.pad

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun passwordLoginTakesTheMobileNumberToo() {
        App().use { app ->
            app.login("13800000002", "654321")
            app.click("设置")
            app.waitFor("李小红")
        }
    }

    @Test
    fun loginErrorsShowTheirMessages() {
        App().use { app ->
            app.click("登录")
            app.waitFor("请输入手机号或账号")
            app.type("手机号或账号", "admin")
            app.click("登录")
            app.waitFor("请输入密码")
            app.type("密码", "wrong")
            app.click("登录")
            app.waitFor("账号或密码错误")
        }
    }

    @Test
    fun smsCodeLogin() {
        App().use { app ->
            app.click("验证码登录")
            // Ten digits; the app's message differs from the stub's 手机号格式错误, so the app rejects
            // the number before sending.
            app.type("手机号", "1380000000")
            app.click("发送验证码")
            app.waitFor("请输入正确的手机号")
            app.type("手机号", "13800000002")
            app.click("发送验证码")
            app.waitFor("60s")
            // The stub makes a random six-digit code per send and keeps the last one per number
            // for tests.
            app.type("验证码", app.stub!!.codeFor("13800000002"))
            app.click("登录")
            app.waitFor("开单")
        }
    }

    @Test
    fun settingsShowsUserAndLogsOut() {
        App().use { app ->
            app.login()
            app.click("设置")
            listOf("张经理", "13800000001", "示例布行").forEach { app.waitFor(it) }
            app.click("退出登录")
            app.waitFor("手机号或账号")
            app.waitGone("设置")
        }
    }

    @Test
    fun unauthorizedAnswerReturnsToLogin() {
        App().use { app ->
            app.login()
            // Clearing the stub's tokens makes its next answer a 401, which must send the app back
            // to login.
            app.stub!!.revokeTokens()
            app.click("单据")
            app.waitFor("手机号或账号")
        }
    }
}
