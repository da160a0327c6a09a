/*
 * Holds a Gson-mapped product spec; imageList gives a non-null view of the optional images array.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class ProductSpec(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("color") val color: String = "",
    @SerializedName("cover") val cover: String = "",
    @SerializedName("images") val images: List<String>? = null
) {
    /**
     * A null images value becomes an empty list, so callers can iterate without checking for null.
     */
    val imageList: List<String> get() = images ?: emptyList()
}
