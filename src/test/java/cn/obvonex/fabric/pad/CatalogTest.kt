/*
 * Drives the real app through App against the StubServer it starts, and checks the catalogue,
 * customer and receivables screens by the text they show. Each step waits for an expected string
 * to appear or vanish instead of sleeping for a fixed time.
 */
package cn.obvonex.fabric.pad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    /**
     * Expected money format: 2378.4 becomes "¥2378.40". format uses the default locale.
     */
    private fun money(v: Double) = "¥%.2f".format(v)

    @Test
    fun productsListSearchAndDetailWithSpecsAndStock() = App().use { app ->
        app.login()
        app.click("货品")
        listOf("纯棉府绸", "涤棉斜纹", "天丝牛仔", "全棉针织汗布", "亚麻平纹", "雪纺印花").forEach { app.waitFor(it) }
        app.type("搜索货品名称或编码", "牛仔")
        app.click("搜索")
        // Waiting for a non-matching product to vanish shows that the search narrowed the grid.
        app.waitGone("纯棉府绸")
        app.click("天丝牛仔")
        app.waitFor("FB-1003-02")
        app.waitFor("暂无库存数据")
        // Clearing the search box must bring back the full list, or the next click finds no
        // target.
        app.type("搜索货品名称或编码", "")
        app.click("纯棉府绸")
        app.waitFor("150cm  |  120g/m²  |  棉 100%")
        listOf("FB-1001-01", "FB-1001-03", "颜色：浅灰", "1250.5米").forEach { app.waitFor(it) }
        assertFalse(app.shows("暂无库存数据"))
        app.click("返回")
        app.waitGone("FB-1001-01")
        // A detail that comes back after the user went back does not reopen it.
        app.stub!!.delay("product/getInfo", 800)
        app.click("亚麻平纹")
        app.click("返回")
        // Idling for 1200ms outlasts the 800ms delay, so the late detail response has arrived
        // before the check runs.
        app.idle(1200)
        assertTrue(app.shows("选择货品查看详情"))
    }

    @Test
    fun customersShowPhonesTagsAndSearchNarrows() = App().use { app ->
        app.login()
        app.click("客户")
        listOf("杭州锦绣服饰有限公司", "13911110001", "021-66660003", "暂无电话", "VIP", "未收 ¥2378.40").forEach { app.waitFor(it) }
        app.type("搜索客户名称或电话", "宏达")
        app.click("搜索")
        app.waitGone("杭州锦绣服饰有限公司")
        app.waitFor("13911110002")
        assertFalse(app.shows("上海衣品工作室"))
    }

    @Test
    fun receivablesTotalsMatchOrdersAndOwingCustomersLargestFirst() = App().use { app ->
        val orders = app.stub!!.orders()
        fun sum(field: String) = orders.sumOf { (it[field] as Number).toDouble() }
        // Expected order: unreceived amounts summed per client, zero balances dropped, largest
        // first. Clients owing 500 and 1200 give the 1200 client first.
        val owing = orders.groupBy { it["clientName"] as String }
            .mapValues { (_, os) -> os.sumOf { (it["unreceivedAmount"] as Number).toDouble() } }
            .filterValues { it > 0.0 }.entries.sortedByDescending { it.value }.map { it.key }
        app.login()
        app.click("应收")
        listOf("contractAmount", "receivedAmount", "unreceivedAmount").forEach { app.waitFor(money(sum(it))) }
        owing.forEach { app.waitFor(it) }
        app.waitFor("2 单")
        val texts = app.texts()
        // Filtering keeps the on-screen order, so this equality checks both which clients are
        // listed and that they appear sorted.
        assertEquals(owing, texts.filter { it in owing })
        assertFalse(texts.contains("上海衣品工作室"))
    }
}
