/*
 * Emits, for each product list, the sum of its items' count values as a Double; an empty list
 * emits 0.0.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalCountFlow(
    private val upstream: Flow<List<SalesProduct>>,
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect { products -> collector.emit(products.sumOf { item -> item.count }) }
    }
}
