/*
 * Renders one lazy-list row by showing the product at the given index of the held list as an order
 * product card.
 */
package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.obvonex.fabric.pad.data.model.SalesProduct

internal class OrderProductItem(private val items: List<SalesProduct>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]
        OrderProductCard(product = product)
    }
}
