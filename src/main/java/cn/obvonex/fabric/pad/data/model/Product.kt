/*
 * Holds a Gson-mapped product and its specs, and turns the optional width, weight and constituent
 * lists into display labels. Each label trims its text and becomes empty when the list is null or
 * empty, so fabricSpecSummary can drop missing parts.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("cover") val cover: String = "",
    @SerializedName("isProduct") val isProduct: Boolean = false,
    @SerializedName("specList") val specList: List<ProductSpec> = emptyList(),
    @SerializedName("unit") val unit: String = "",
    @SerializedName("stock") val stock: Double = 0.0,
    @SerializedName("range") val range: List<String>? = null,
    @SerializedName("weight") val weight: List<String>? = null,
    @SerializedName("constituents") val constituents: List<String>? = null
) {
    /**
     * Only the first entry is used, so a range of ["150cm ", "160cm"] gives "150cm".
     */
    val widthLabel: String get() = range?.firstOrNull()?.trim().orEmpty()
    val weightLabel: String get() = weight?.firstOrNull()?.trim().orEmpty()
    /**
     * All entries are joined with spaces before trimming, so ["65% cotton", "35% poly"] gives "65%
     * cotton 35% poly".
     */
    val constituentLabel: String get() = constituents?.joinToString(" ")?.trim().orEmpty()

    /** 布宽 / 克重 / 成分中非空的项，以 "  |  " 连接 */
    val fabricSpecSummary: String
        get() = listOf(widthLabel, weightLabel, constituentLabel)
            .filter { it.isNotEmpty() }
            .joinToString("  |  ")
}
