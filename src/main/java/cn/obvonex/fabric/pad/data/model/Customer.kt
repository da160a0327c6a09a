/*
 * Carries one customer as Gson maps it from the annotated JSON keys, with defaults for absent
 * fields, and derives a phone string from its contact entries.
 */
package cn.obvonex.fabric.pad.data.model

import com.google.gson.annotations.SerializedName

data class Customer(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("remark") val remark: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("infos") val infos: List<ContactInfo>? = null,
    @SerializedName("contractAmount") val contractAmount: Double = 0.0,
    @SerializedName("receivedAmount") val receivedAmount: Double = 0.0,
    @SerializedName("unreceivedAmount") val unreceivedAmount: Double = 0.0
) {
    // Prefers a mobile number, then a landline, then the first contact entry.
    fun getPhone(): String {
        // A null contact list yields an empty string rather than failing.
        val infos = infos ?: return ""
        // With both a landline and a mobile entry, the mobile value wins even if it is listed
        // second.
        return infos.firstOrNull { it.type == "mobile" }?.value
            ?: infos.firstOrNull { it.type == "landline" }?.value
            ?: infos.firstOrNull()?.value ?: ""
    }
    /**
     * Returns the category text unchanged.
     */
    fun getTags(): String = category
}
