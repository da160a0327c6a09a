package cn.obvonex.fabric.pad.ui.screens.receivables

/** 应收账款汇总 */
data class ReceivableSummary(
    val totalContract: Double = 0.0,
    val totalReceived: Double = 0.0,
    val totalUnreceived: Double = 0.0,
)
