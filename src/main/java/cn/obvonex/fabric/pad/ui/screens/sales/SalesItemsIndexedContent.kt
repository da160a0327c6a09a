package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.obvonex.fabric.pad.data.model.SalesProduct

// Renders the cart row at the given index, remembering its two actions per view model and index.
internal class SalesItemsIndexedContent(
    private val items: List<SalesProduct>,
    private val viewModel: SalesViewModel
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Index must lie within items, or this throws.
        val item = items[index]
        // Keyed on index, not item, so after a reorder or removal the remembered action still
        // targets this position; it is rebuilt only when the view model or index changes.
        val onRemove = remember(viewModel, index) { cartRemoveAction(viewModel, index) }
        val onQuantityChange = remember(viewModel, index) { cartQuantityAction(viewModel, index) }
        CartItemRow(
            item = item,
            onRemove = onRemove,
            onQuantityChange = onQuantityChange
        )
    }
}
