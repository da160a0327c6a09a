/*
 * On each positive Long it receives, clears the view model's cart and then reloads products, the
 * default warehouse and salesmen; zero and negative values do nothing.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import kotlinx.coroutines.flow.FlowCollector

class CartResetCollector(
    private val viewModel: SalesViewModel,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value > 0L) {
            viewModel.clearCart()
            viewModel.loadProducts()
            viewModel.loadDefaultWarehouse()
            viewModel.loadSalesmen()
        }
    }
}
