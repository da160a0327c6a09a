package cn.obvonex.fabric.pad.ui.components

/**
 * Yard count and lot number for a single detail row.
 */
data class DetailYardEntry(val yards: String = "", val lotNo: String = "")
