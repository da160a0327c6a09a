package cn.obvonex.fabric.pad.ui.screens.receivables

/** 客户应收汇总 */
data class CustomerReceivable(
    val clientId: Long,
    val clientName: String,
    val contract: Double,
    val received: Double,
    val unreceived: Double,
    val orderCount: Int,
)
