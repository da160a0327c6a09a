/*
 * Robolectric tests of the sales screen, from the product list through the cart to a stored order.
 * addLine() puts one line into the cart by tapping a product and a spec, typing quantity and price
 * and confirming. It then waits for the dialog to close, so the next step sees the updated cart.
 * The checks then read the stub's last stored order, whose amounts the stub computes itself, and
 * the PDF the app shared.
 */
package cn.obvonex.fabric.pad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SalesTest {
    /** Taps a product, picks a spec, fills quantity and price, adds it to the cart. */
    private fun App.addLine(product: String, spec: String, quantity: String, price: String) {
        click(product)
        click(spec)
        type("数量", quantity)
        type("单价", price)
        click("加入购物车")
        // Waiting for the button to disappear makes sure the dialog is closed before the caller
        // looks at the cart.
        waitGone("加入购物车")
    }

    /**
     * Amounts come back from the stub as Gson numbers, Long or Double, so they are widened through
     * Number.
     */
    private fun num(v: Any?) = (v as Number).toDouble()

    @Test
    fun productsLoadKeywordNarrowsAndClearingReloads() = App().use { app ->
        app.login()
        app.waitFor("纯棉府绸")
        app.waitFor("FB-1006")
        app.waitFor("150cm  |  120g/m²  |  棉 100%")
        app.waitFor("库存 1250.5 米")
        app.type("搜索商品名称/编号", "府绸")
        app.click("搜索")
        app.waitGone("雪纺印花")
        assertTrue(app.shows("纯棉府绸", exact = true))
        app.click("清除")
        app.waitFor("雪纺印花")
        // The use block returns its last expression, and JUnit 4 only runs test methods that
        // return nothing, so the lambda ends with Unit.
        Unit
    }

    @Test
    fun cartTakesSpecQuantityPriceThenEditsAndRemovesLinesWithTotals() = App().use { app ->
        app.login()
        app.addLine("纯棉府绸", "藏青", "2", "12.5")
        app.waitFor("纯棉府绸 藏青")
        // A line amount is quantity times unit price: 2 × 12.50 = 25.00.
        app.waitFor("2米 × ¥12.50 = ¥25.00")
        app.addLine("涤棉斜纹", "黑色", "3", "10")
        // Two lines, 2 + 3 = 5 in quantity, 25.00 + 30.00 = 55.00.
        app.waitFor("共 2 款 · 总数 5")
        app.waitFor("合计 ¥55.00")
        app.click("修改 纯棉府绸")
        app.type("数量", "4")
        app.type("单价", "15")
        app.click("确定")
        // Editing replaces both quantity and price: 4 × 15.00 = 60.00.
        app.waitFor("4米 × ¥15.00 = ¥60.00")
        app.click("删除 涤棉斜纹")
        app.waitGone("涤棉斜纹 黑色")
        // With the second line removed, only the edited one remains, so count and total equal its
        // 4 and 60.00.
        app.waitFor("共 1 款 · 总数 4")
        app.waitFor("合计 ¥60.00")
        Unit
    }

    @Test
    fun confirmNeedsCartAndCustomerThenStoresOrderSharesPdfAndClears() = App().use { app ->
        app.login()
        // Both guards act before an order is stored: first an empty cart, then a missing customer.
        app.click("确认成单")
        app.waitFor("请先添加商品")
        app.addLine("亚麻平纹", "米黄", "3", "20")
        app.addLine("雪纺印花", "波点", "1.5", "8")
        app.click("确认成单")
        app.waitFor("请选择客户")

        app.click("客户：点击选择")
        app.waitFor("绍兴柯桥宏达纺织")
        // The customer list narrows as text is typed, without pressing a search button.
        app.type("搜索客户", "锦绣")
        app.waitGone("绍兴柯桥宏达纺织")
        app.click("杭州锦绣服饰有限公司")
        app.waitFor("客户：杭州锦绣服饰有限公司")
        app.click("业务员：张经理")
        app.click("李小红")
        app.waitFor("业务员：李小红")
        app.type("备注", "加急")
        app.click("确认成单")
        app.waitFor("成单成功")

        // The stub appends each new order, so the last one is the order just confirmed.
        val order = app.stub!!.orders().last()
        assertEquals(false, order["isDraft"])
        assertEquals("杭州锦绣服饰有限公司", order["clientName"])
        assertEquals("李小红", order["salesmanName"])
        assertEquals("加急", order["remark"])
        // The stub computes each line amount as count × price rounded to two places, then the
        // total: 3 × 20 = 60 and 1.5 × 8 = 12 give 72.
        assertEquals(72.0, num(order["contractAmount"]), 0.001)
        val lines = order["productList"] as List<*>
        assertEquals(listOf("米黄" to 60.0, "波点" to 12.0), lines.map { (it as Map<*, *>)["attrName"] to num(it["amount"]) })

        // Sharing also clears the cart and the chosen customer, as the checks below show.
        app.click("分享PDF")
        app.waitFor("购物车为空，点击左侧商品添加")
        assertTrue(!app.shows("成单成功"))
        val pdf = app.sharedPdf()
        assertTrue(pdf.contains(order["sn"] as String))
        assertTrue(app.shows("客户：点击选择", exact = true))
    }

    @Test
    fun draftIsSavedOnStubAndCartClears() = App().use { app ->
        app.login()
        app.addLine("全棉针织汗布", "玫红", "2", "30")
        app.click("挂单")
        app.waitFor("已挂单保存到草稿箱")
        app.waitFor("购物车为空，点击左侧商品添加")
        val order = app.stub!!.orders().last()
        assertEquals(true, order["isDraft"])
        // Drafts are stored with the same amounts: 2 × 30 = 60.
        assertEquals(60.0, num(order["contractAmount"]), 0.001)
    }
}
