/*
 * Holds one sales order as mapped from JSON, each field bound to its key by SerializedName, with
 * the keys ct and ut filling createTime and updateTime. Two computed properties sit on top of the
 * raw fields: a product list that is never null and a receipt-status display label.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class SalesOrder(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("sn") val sn: String = "",
    @SerializedName("clientId") val clientId: Long = 0,
    @SerializedName("clientName") val clientName: String = "",
    @SerializedName("salesmanId") val salesmanId: Long = 0,
    @SerializedName("salesmanName") val salesmanName: String = "",
    @SerializedName("mobile") val mobile: String = "",
    @SerializedName("date") val date: String = "",
    @SerializedName("plannedReceiptDate") val plannedReceiptDate: String = "",
    @SerializedName("deliveryDate") val deliveryDate: String = "",
    @SerializedName("shippingAddress") val shippingAddress: String = "",
    @SerializedName("productList") val productList: List<SalesProduct>? = null,
    @SerializedName("remark") val remark: String = "",
    @SerializedName("contractAmount") val contractAmount: Double = 0.0,
    @SerializedName("deliveredAmount") val deliveredAmount: Double = 0.0,
    @SerializedName("receivedAmount") val receivedAmount: Double = 0.0,
    @SerializedName("unreceivedAmount") val unreceivedAmount: Double = 0.0,
    @SerializedName("warehouseId") val warehouseId: Long = 0,
    @SerializedName("warehouseName") val warehouseName: String = "",
    @SerializedName("isDraft") val isDraft: Boolean = false,
    @SerializedName("receiptStatus") val receiptStatus: String = "",
    @SerializedName("deliveringStatus") val deliveringStatus: String = "",
    @SerializedName("pickStatus") val pickStatus: String = "",
    @SerializedName("ct") val createTime: Long = 0,
    @SerializedName("ut") val updateTime: Long = 0,
    @SerializedName("customFields") val customFields: Map<String, Any?>? = null,
) {
    // Gives an empty list when productList is null, so callers can iterate without null checks.
    val productItems: List<SalesProduct> get() = productList ?: emptyList()

    // Maps the four known receiptStatus codes to labels. Any other value, including the
    // empty-string default, falls through to the amount check below.
    val receiptStatusLabel: String
        get() = when (receiptStatus) {
            "unreceived" -> "未收款"
            "received" -> "已收款"
            "partiallyReceived" -> "部分收款"
            "overReceived" -> "超收款"
            else -> when {
                // For example, receiptStatus "" with unreceivedAmount 12.5 gives 未收款, while 0.0 or
                // a negative amount gives 已收款.
                unreceivedAmount > 0 -> "未收款"
                else -> "已收款"
            }
        }
}
