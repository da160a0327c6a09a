package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesProduct
import kotlinx.coroutines.flow.FlowCollector

class EditingCartItemCollector(private val downstream: FlowCollector<SalesProduct?>, private val model: SalesViewModel) : FlowCollector<Int?> {
    /**
     * Reads the current cart list at emit time; a null, negative or out-of-range index yields
     * null.
     */
    override suspend fun emit(value: Int?) {
        downstream.emit(value?.let { model._cartItems.value.getOrNull(it) })
    }
}
