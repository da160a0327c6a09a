/*
 * Turns a stream of nullable products into true when a product is present and false when it is
 * null.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductPresenceFlow(
    private val upstream: Flow<Product?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { product -> collector.emit(product != null) }
    }
}
