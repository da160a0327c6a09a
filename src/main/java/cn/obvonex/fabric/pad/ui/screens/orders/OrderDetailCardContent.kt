/*
 * Renders the amount card of a sales order's detail screen. OrderDetailCard wraps a Card and lets
 * OrderDetailCardContent lay out the amount rows, the product totals and two full-width buttons
 * pinned to the bottom. Sharing passes the order straight to the callback. Deletion only sets the
 * caller's showDeleteConfirm state to true, so the caller must show the dialog and reset the
 * state. isOperating disables deletion and swaps its label for a spinner.
 */
package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.data.model.SalesOrder
import cn.obvonex.fabric.pad.ui.theme.MoneyGreen
import cn.obvonex.fabric.pad.ui.theme.MoneyRed

/**
 * Card content of the order detail: "金额信息" with four AmountRows, the
 * product totals, then a share button and a "删除此单" button that opens
 * the delete confirmation via [showDeleteConfirm].
 */
private class OrderDetailCardContent(
    private val order: SalesOrder,
    private val onShare: (SalesOrder) -> Unit,
    private val isOperating: Boolean,
    private val showDeleteConfirm: MutableState<Boolean>,
) {
/**
 * Called through with(...) from OrderDetailCard, so it runs inside the Card's ColumnScope. The
 * inner Column fills the Card, which gives the weighted spacer below room to push the buttons
 * down.
 */
@Composable
internal fun ColumnScope.Content() {
    Column(
        Modifier
            .fillMaxSize()
            .padding(20.dp),
    ) {
        Text(
            "金额信息",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(20.dp))

        // The four rows appear in a fixed order. Contract and unreceived amounts use MoneyRed,
        // received uses MoneyGreen, and delivered uses the theme's neutral onSurfaceVariant
        // colour.
        AmountRow(label = "合同金额", value = order.contractAmount, color = MoneyRed)
        AmountRow(
            label = "已发货",
            value = order.deliveredAmount,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        AmountRow(label = "已收款", value = order.receivedAmount, color = MoneyGreen)
        AmountRow(label = "未收款", value = order.unreceivedAmount, color = MoneyRed)

        HorizontalDivider(Modifier.padding(vertical = 12.dp))

        val itemCount = order.productItems.size
        val meterCount = order.productItems.sumOf { it.count }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                "商品合计",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The metre total is formatted to one decimal in the default locale, rounding half up.
            // For example, items of 12.5, 20.0 and 7.25 give "3款  39.8米", and an empty list gives
            // "0款  0.0米".
            Text(
                "${itemCount}款  ${"%.1f".format(meterCount)}米",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
            )
        }

        // This weighted spacer takes all leftover height in the inner Column, so both buttons sit
        // at the bottom of the card however short the content above is.
        Spacer(Modifier.weight(1f))

        // Share stays enabled even while isOperating is true, and it hands the whole order to
        // onShare.
        OutlinedButton(
            onClick = { onShare(order) },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text("截图分享（隐藏客户名）")
        }
        Spacer(Modifier.height(10.dp))
        // Delete — asks for confirmation first.
        OutlinedButton(
            onClick = { showDeleteConfirm.value = true },
            enabled = !isOperating,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = MaterialTheme.colorScheme.error,
            ),
        ) {
            // While an operation runs, the button is disabled and shows only a 20dp spinner, so
            // the confirmation cannot be reopened. Nothing here sets showDeleteConfirm back to
            // false; the state's owner must do that.
            if (isOperating) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Icon(Icons.Default.Delete, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
                Text("删除此单", style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}
}

/** 金额卡片：在 Card 中显示 [OrderDetailCardContent] */
@Composable
internal fun OrderDetailCard(
    order: SalesOrder,
    onShare: (SalesOrder) -> Unit,
    isOperating: Boolean,
    showDeleteConfirm: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    androidx.compose.material3.Card(modifier) {
        // A new OrderDetailCardContent is built on every recomposition. with(...) puts it in scope
        // so that its member extension Content can run on the Card's ColumnScope receiver.
        with(OrderDetailCardContent(order, onShare, isOperating, showDeleteConfirm)) { Content() }
    }
}
