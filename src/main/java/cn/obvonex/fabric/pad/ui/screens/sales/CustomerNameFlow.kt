/*
 * Maps a stream of nullable customers to their names, emitting an empty string whenever the
 * customer is null.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomerNameFlow(
    private val upstream: Flow<Customer?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { customer -> collector.emit(customer?.name ?: "") }
    }
}
