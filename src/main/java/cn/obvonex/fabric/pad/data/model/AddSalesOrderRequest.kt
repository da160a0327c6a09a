package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/**
 * 添加销售单请求。字段（驼峰）：
 *
 * - sn：单号
 * - clientId：客户 ID
 * - salesmanId：业务员 ID
 * - mobile：客户手机号（可空）
 * - date：日期
 * - deliveryDate：送货日期（可空）
 * - shippingAddress：送货地址（可空）
 * - productList：商品明细
 * - remark：备注（可空）
 * - contractAmount：合同金额（可空）
 * - warehouseId：仓库 ID（可空）
 * - isDraft：是否草稿
 */
data class AddSalesOrderRequest(
    @SerializedName("sn") val sn: String,
    @SerializedName("clientId") val clientId: Long,
    @SerializedName("salesmanId") val salesmanId: Long = 0L,
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("date") val date: String,
    @SerializedName("deliveryDate") val deliveryDate: String = "",
    @SerializedName("shippingAddress") val shippingAddress: String = "",
    @SerializedName("productList") val productList: List<SalesProduct>,
    @SerializedName("remark") val remark: String = "",
    @SerializedName("contractAmount") val contractAmount: Double = 0.0,
    @SerializedName("warehouseId") val warehouseId: Long = 0L,
    @SerializedName("isDraft") val isDraft: Boolean = false,
)
