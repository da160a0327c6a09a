/*
 * Wraps an order flow so each collect passes upstream values through SubmitSuccessCollector, one
 * Boolean per order.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each order to whether one is present.  */
class SubmitSuccessFlow(
    private val upstream: Flow<SalesOrder?>
) : Flow<Boolean> {
    /**
     * Cold: each collect starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) { this.upstream.collect(SubmitSuccessCollector(collector))}
}
