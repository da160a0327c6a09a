/*
 * Robolectric tests of the orders screen. Each test starts an App, logs in, opens the 单据 tab and
 * drives the list, the detail pane and its actions by visible text. It then checks the result both
 * on screen and in the stub server's order list. The private App extensions share that flow:
 * open() waits for a known order number so later steps act on a loaded list, until() polls a
 * condition that only settles after an asynchronous refresh, count() counts exact text matches,
 * and draft() reads an order's isDraft flag straight from the stub.
 */
package cn.obvonex.fabric.pad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    private fun App.open() {
        login()
        click("单据")
        waitFor("XS20240618006")
    }

    /**
     * Polls cond, idling between checks; after about 8000 ms check throws an IllegalStateException
     * whose message is the screen() text, which is built only on failure.
     */
    private fun App.until(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { screen() }
            idle(30)
        }
    }

    /**
     * Counts exact matches only, so an order number shown both as a list row and in the detail
     * header counts as 2.
     */
    private fun App.count(text: String) = texts().count { it == text }

    /**
     * Orders come from the stub as Gson maps, so id is cast through Number rather than straight to
     * Long; first throws if no order has that id.
     */
    private fun App.draft(id: Long) = stub!!.orders().first { (it["id"] as Number).toLong() == id }["isDraft"]

    @Test
    fun listsOrdersThenSearchAndDraftFilterNarrowThem(): Unit = App().use { app ->
        app.open()
        listOf("XS20240612004", "广州新潮制衣厂", "¥1475.00", "已收款", "草稿").forEach { app.waitFor(it) }
        // The stub's list search matches the keyword against the order number or the client name,
        // so only orders whose client contains it remain.
        app.type("搜索单号或客户", "锦绣")
        app.click("搜索")
        app.waitGone("XS20240618006")
        app.waitFor("XS20240610003")
        app.waitFor("XS20240601001")
        // No draft matches the keyword, so both filters together give the empty state.
        app.click("仅草稿")
        app.waitFor("暂无单据")
        // Clearing the keyword keeps the draft filter on, so drafts come back but the submitted
        // XS20240612004 must stay hidden.
        app.type("搜索单号或客户", "")
        app.click("搜索")
        app.waitFor("XS20240615005")
        app.waitFor("XS20240618006")
        assertFalse(app.shows("XS20240612004"))
    }

    @Test
    fun selectedOrderShowsHeaderLinesAndAmounts(): Unit = App().use { app ->
        app.open()
        app.waitFor("选择左侧单据查看详情")
        app.click("XS20240605002")
        listOf("王强", "柯桥仓", "全棉针织汗布", "50.5公斤 × ¥36.80", "亚麻平纹", "¥2520.00", "合同金额", "¥2000.00", "¥2378.40")
            .forEach { app.waitFor(it) }
        app.click("关闭详情")
        app.waitFor("选择左侧单据查看详情")
    }

    @Test
    fun draftIsSubmittedThenWithdrawnKeepingTheDraftFilter(): Unit = App().use { app ->
        app.open()
        app.click("仅草稿")
        app.waitGone("XS20240612004")
        app.click("XS20240615005")
        app.click("提交单据")
        app.waitFor("撤回提交")
        // Submitting flips isDraft on the stub order with id 5.
        assertEquals(false, app.draft(5))
        // The submitted order leaves the drafts list: its sn stays only in the detail.
        app.until { app.count("XS20240615005") == 1 }
        assertFalse(app.shows("XS20240612004"))
        app.click("撤回提交")
        app.waitFor("提交单据")
        assertEquals(true, app.draft(5))
        // After withdrawing, the order is a draft again, so it shows both as a list row and in the
        // detail: two matches.
        app.until { app.count("XS20240615005") == 2 }
        assertFalse(app.shows("XS20240612004"))
    }

    @Test
    fun orderIsDeletedOnlyAfterConfirming(): Unit = App().use { app ->
        app.open()
        app.click("XS20240610003")
        app.click("删除此单")
        app.waitFor("删除单据")
        app.click("取消")
        app.waitGone("删除单据")
        // Cancelling deletes nothing; the test expects six orders in the seed.
        assertEquals(6, app.stub!!.orders().size)
        app.click("删除此单")
        app.click("确认删除")
        app.waitGone("XS20240610003")
        app.waitFor("选择左侧单据查看详情")
        // Only id 3 is gone, which ties XS20240610003 to id 3.
        assertEquals(listOf(1L, 2L, 4L, 5L, 6L), app.stub.orders().map { (it["id"] as Number).toLong() }.sorted())
    }

    @Test
    fun sharingSavesTheRenderedPdfAndStartsTheShareSheet(): Unit = App().use { app ->
        app.open()
        app.click("XS20240610003")
        app.waitFor("雪纺印花")
        // This address has no stub route, so the render call gets a 404 answer and the app must
        // report the failure without starting a share.
        System.setProperty("fabric.renderUrl", app.stub!!.baseUrl() + "no-render")
        app.click("截图分享（隐藏客户名）")
        app.waitFor("生成PDF失败")
        app.click("确定")
        app.waitGone("生成PDF失败")
        assertNull(app.nextStarted())

        System.setProperty("fabric.renderUrl", app.stub.renderUrl())
        app.click("截图分享（隐藏客户名）")
        val pdf = app.sharedPdf()
        // The stub renders text through pdf(), which turns non-ASCII characters into '?', so only
        // ASCII parts such as the order number and product code can be matched.
        assertTrue("Sales order XS20240610003" in pdf && "FB-1006" in pdf)
    }
}
