package cn.obvonex.fabric.pad.ui.screens.sales
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.SalesProduct
/** PLACEHOLDER: replaced by the 开单 issue. */
internal fun productAddAction(viewModel: SalesViewModel, product: Product): () -> Unit = { viewModel.onProductSelected(product) }
internal fun cartRemoveAction(viewModel: SalesViewModel, index: Int): () -> Unit = { viewModel.removeFromCart(index) }
internal fun cartQuantityAction(viewModel: SalesViewModel, index: Int): () -> Unit = { viewModel.startEditCartItem(index) }
@Composable internal fun ProductGridCard(product: Product, onAdd: () -> Unit) = Unit
@Composable internal fun CartItemRow(item: SalesProduct, onRemove: () -> Unit, onQuantityChange: () -> Unit) = Unit
