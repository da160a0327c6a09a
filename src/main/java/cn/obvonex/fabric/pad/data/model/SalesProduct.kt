package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

/**
 * 销售单商品明细行：商品 + 规格（attr）+ 数量、单位、单价、金额，及可选的码单。
 */
data class SalesProduct(
    @SerializedName("productId") val productId: Long = 0,
    @SerializedName("attrId") val attrId: Long = 0,
    @SerializedName("img") val img: String = "",
    @SerializedName("productCode") val productCode: String = "",
    @SerializedName("productName") val productName: String = "",
    @SerializedName("attrCode") val attrCode: String = "",
    @SerializedName("attrName") val attrName: String = "",
    @SerializedName("count") val count: Double = 0.0,
    @SerializedName("unit") val unit: String = "",
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("detailYardList") val detailYardList: List<DetailYard>? = null
)
