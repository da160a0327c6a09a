package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.SalesProduct
import cn.obvonex.fabric.pad.ui.components.money

/** 点商品：打开规格面板 */
internal fun productAddAction(viewModel: SalesViewModel, product: Product): () -> Unit = { viewModel.onProductSelected(product) }

/** 删除购物车第 index 行 */
internal fun cartRemoveAction(viewModel: SalesViewModel, index: Int): () -> Unit = { viewModel.removeFromCart(index) }

/** 打开购物车第 index 行的数量、单价编辑 */
internal fun cartQuantityAction(viewModel: SalesViewModel, index: Int): () -> Unit = { viewModel.startEditCartItem(index) }

/** 数量、单价的写法：整数不带小数 */
internal fun Double.qty(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()

/** 商品卡片：名称、编号、布宽/克重/成分、库存；点击即加购 */
@Composable
internal fun ProductGridCard(product: Product, onAdd: () -> Unit) {
    Card(onClick = onAdd, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(product.name, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(product.code, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (product.fabricSpecSummary.isNotEmpty()) {
                Text(product.fabricSpecSummary, style = MaterialTheme.typography.bodySmall, maxLines = 2)
            }
            Text(
                "库存 ${product.stock.qty()} ${product.unit}",
                style = MaterialTheme.typography.labelMedium,
                color = if (product.stock > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            )
        }
    }
}

/** 购物车行：商品与规格、数量 × 单价 = 金额，修改与删除 */
@Composable
internal fun CartItemRow(item: SalesProduct, onRemove: () -> Unit, onQuantityChange: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("${item.productName} ${item.attrName}".trim(), fontWeight = FontWeight.Medium)
            Text(
                "${item.count.qty()}${item.unit} × ${item.price.money()} = ${item.amount.money()}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        IconButton(onClick = onQuantityChange) { Icon(Icons.Default.Edit, "修改 ${item.productName}") }
        IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, "删除 ${item.productName}") }
    }
}
