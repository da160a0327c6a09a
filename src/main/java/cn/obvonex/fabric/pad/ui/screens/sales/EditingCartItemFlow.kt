package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps a cart index to the cart item at that index, or null if there is none.  */
class EditingCartItemFlow(
    private val upstream: Flow<Int?>,
    private val model: SalesViewModel
) : Flow<SalesProduct?> {
    /**
     * Cart contents are not observed here, so only a new index emission produces a new item
     * downstream.
     */
    override suspend fun collect(collector: FlowCollector<SalesProduct?>) { this.upstream.collect(EditingCartItemCollector(collector, model))}
}
