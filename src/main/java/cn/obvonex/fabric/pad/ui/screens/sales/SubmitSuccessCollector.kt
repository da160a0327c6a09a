/*
 * Turns each order from upstream into a Boolean for downstream: true when an order is present,
 * false for null.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.SalesOrder
import kotlinx.coroutines.flow.FlowCollector

class SubmitSuccessCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<SalesOrder?> {
    override suspend fun emit(value: SalesOrder?) {
        downstream.emit(value != null)
    }
}
