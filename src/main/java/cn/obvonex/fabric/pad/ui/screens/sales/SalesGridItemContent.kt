package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.obvonex.fabric.pad.data.model.Product

// Renders the product card at the given grid index with a remembered add action.
internal class SalesGridItemContent(
    private val items: List<Product>,
    private val viewModel: SalesViewModel
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val product = items[index]
        // Keyed on product, not index, so the add action follows its product when the grid shifts;
        // an unequal product rebuilds it.
        val onAdd = remember(viewModel, product) { productAddAction(viewModel, product) }
        ProductGridCard(product = product, onAdd = onAdd)
    }
}
