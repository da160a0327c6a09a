/*
 * Maps each emitted product list to its number of entries, so an empty list emits 0.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemCountFlow(
    private val upstream: Flow<List<SalesProduct>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { products -> collector.emit(products.size) }
    }
}
