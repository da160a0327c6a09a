package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.data.model.SalesProduct
import cn.obvonex.fabric.pad.ui.components.money
import cn.obvonex.fabric.pad.ui.theme.MoneyRed

/** 删除确认对话框的标题 */
class DeleteDialogTitleContent {
    companion object {
        val INSTANCE: @Composable () -> Unit = { Text("删除单据") }
    }
}

/** 删除确认对话框的说明 */
class DeleteDialogTextContent {
    companion object {
        val INSTANCE: @Composable () -> Unit = { Text("删除后不可恢复，确定删除该单据吗？") }
    }
}

/**
 * 未选单据时详情区的提示。这一项与 EmptyListHintContent 用函数引用而非 lambda 字面量：编译器会把字面量包成 ComposableLambda，
 * 它的元数被读作 2，外层 composableLambdaInstance 按三元函数调用时即抛 ClassCastException。
 */
class EmptyDetailHintContent {
    companion object {
        val INSTANCE: @Composable ColumnScope.() -> Unit = ColumnScope::EmptyDetailHint
    }
}

/** 列表为空时的提示 */
class EmptyListHintContent {
    companion object {
        val INSTANCE: @Composable ColumnScope.() -> Unit = ColumnScope::EmptyListHint
    }
}

/** 商品明细行：编号、品名、规格，数量与单位、单价、金额 */
@Composable
internal fun OrderProductCard(product: SalesProduct) {
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(product.productCode, color = MaterialTheme.colorScheme.primary)
                    Text(product.productName, fontWeight = FontWeight.SemiBold)
                }
                Text(
                    "${product.attrCode} ${product.attrName}".trim(),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text("%.1f%s × %s".format(product.count, product.unit.ifEmpty { "米" }, product.price.money()))
                Text(product.amount.money(), color = MoneyRed, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
private fun ColumnScope.EmptyListHint() {
    Icon(Icons.Default.Inbox, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.outline)
    Spacer(Modifier.height(12.dp))
    Text("暂无单据", color = MaterialTheme.colorScheme.onSurfaceVariant)
}

@Composable
private fun ColumnScope.EmptyDetailHint() {
    Icon(Icons.Default.Description, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.outline)
    Spacer(Modifier.height(12.dp))
    Text("选择左侧单据查看详情", color = MaterialTheme.colorScheme.onSurfaceVariant)
}
