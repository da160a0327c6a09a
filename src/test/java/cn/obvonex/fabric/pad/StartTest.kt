/*
 * Robolectric tests of the main layout after login. The default configuration shows a side rail
 * with the brand logo and six tabs, and a narrow window shows the same tabs in a bottom bar
 * without the logo.
 */
package cn.obvonex.fabric.pad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val tabs = listOf("开单", "单据", "货品", "客户", "应收", "设置")

    @Test
    fun startsOnLoginThenShowsRailWithLogoAndSixTabs() {
        App().use { app ->
            app.waitFor("登录")
            // Exact matching, so only whole labels count and the login page must show none of the
            // tabs.
            assertTrue(tabs.none { app.shows(it, exact = true) })
            app.login()
            app.waitFor("示例品牌")
            tabs.forEach { app.waitFor(it) }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun compactWindowUsesBottomBarWithoutLogo() {
        App().use { app ->
            app.login()
            tabs.forEach { app.waitFor(it) }
            assertEquals(false, app.shows("示例品牌"))
        }
    }
}
