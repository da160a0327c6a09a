package cn.obvonex.fabric.pad.ui.components

/** 金额：¥ 加两位小数 */
internal fun Double.money(): String = "¥%.2f".format(this)
