package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.data.model.SalesOrder
import cn.obvonex.fabric.pad.ui.components.SearchField
import cn.obvonex.fabric.pad.ui.components.asSlot
import cn.obvonex.fabric.pad.ui.components.money
import cn.obvonex.fabric.pad.ui.theme.MoneyRed
import cn.obvonex.fabric.pad.ui.theme.WarningOrange

/** 单据：左侧单据列表（搜索、全部/仅草稿），右侧所选单据的详情（明细、金额、提交/撤回、删除、分享） */
@Composable
fun OrdersScreen(viewModel: OrdersViewModel = hiltViewModel()) {
    val orders by viewModel.orders.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val selectedOrder by viewModel.selectedOrder.collectAsState()
    val isOperating by viewModel.isOperating.collectAsState()
    val isSharing by viewModel.isSharing.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    var draftOnly by rememberSaveable { mutableStateOf(false) }
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lambdas = ComposableSingletonsOrdersScreenKt

    // 进入页面时按所示筛选重新加载，列表与筛选保持一致
    LaunchedEffect(Unit) { viewModel.filterByDraft(draftOnly) }

    Row(Modifier.fillMaxSize()) {
        Column(Modifier.width(420.dp).fillMaxHeight().padding(16.dp)) {
            SearchField(searchQuery, "搜索单号或客户", viewModel::onSearchQueryChanged, viewModel::searchOrders)
            Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(false to "全部", true to "仅草稿").forEach { (drafts, label) ->
                    FilterChip(
                        selected = draftOnly == drafts,
                        onClick = { draftOnly = drafts; viewModel.filterByDraft(drafts) },
                        label = { Text(label) },
                    )
                }
            }
            if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (!isLoading && orders.isEmpty()) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = lambdas.emptyListHint.asSlot(),
                )
            } else {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(orders, key = { it.id }) { order ->
                        OrderRow(order, order.id == selectedOrder?.id) { viewModel.selectOrder(order) }
                    }
                }
            }
        }
        VerticalDivider()
        Box(Modifier.weight(1f).fillMaxHeight()) {
            val order = selectedOrder
            if (order == null) {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = lambdas.emptyDetailHint.asSlot(),
                )
            } else {
                OrderDetail(order, isOperating, isSharing, showDeleteConfirm, viewModel) {
                    if (!isSharing) viewModel.shareOrder(it, context)
                }
            }
        }
    }

    selectedOrder?.takeIf { showDeleteConfirm.value }?.let { order ->
        AlertDialog(
            onDismissRequest = { showDeleteConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteConfirm.value = false
                    viewModel.deleteOrder(order.id)
                }) { Text("确认删除", color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { showDeleteConfirm.value = false }) { Text("取消") } },
            title = lambdas.deleteDialogTitle.asSlot(),
            text = lambdas.deleteDialogText.asSlot(),
        )
    }
    errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text("确定") } },
            text = { Text(message) },
        )
    }
}

/** 列表中的一张单据：单号、草稿标记、客户、日期、收款状态、金额 */
@Composable
private fun OrderRow(order: SalesOrder, selected: Boolean, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer
            else MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(order.sn, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                if (order.isDraft) DraftMark()
            }
            Text(order.clientName, style = MaterialTheme.typography.bodyMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    order.date,
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(order.receiptStatusLabel, style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.width(12.dp))
                Text(order.contractAmount.money(), color = MoneyRed, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
private fun DraftMark() {
    Text("草稿", color = WarningOrange, style = MaterialTheme.typography.labelMedium)
}

/** 详情：表头（提交/撤回、关闭）、表头字段、商品明细与金额卡片 */
@Composable
private fun OrderDetail(
    order: SalesOrder,
    isOperating: Boolean,
    isSharing: Boolean,
    showDeleteConfirm: MutableState<Boolean>,
    viewModel: OrdersViewModel,
    onShare: (SalesOrder) -> Unit,
) {
    val lines = order.productItems
    val productItem = remember(lines) { OrderProductItem(lines) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(order.sn, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            if (order.isDraft) DraftMark()
            Spacer(Modifier.weight(1f))
            if (isSharing) Text("正在生成PDF…", color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (isOperating || isSharing) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            if (order.isDraft) {
                Button(onClick = { viewModel.submitOrder(order.id) }, enabled = !isOperating) { Text("提交单据") }
            } else {
                OutlinedButton(onClick = { viewModel.cancelSubmitOrder(order.id) }, enabled = !isOperating) {
                    Text("撤回提交")
                }
            }
            IconButton(onClick = viewModel::clearSelectedOrder) { Icon(Icons.Default.Close, "关闭详情") }
        }
        Card(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row { HeaderField("客户", order.clientName); HeaderField("业务员", order.salesmanName) }
                Row { HeaderField("日期", order.date); HeaderField("仓库", order.warehouseName) }
                Row { HeaderField("备注", order.remark.ifEmpty { "无" }) }
            }
        }
        Row(Modifier.weight(1f)) {
            // 同一规格可在一单中出现多行，故以行号作 key
            LazyColumn(Modifier.weight(1f).fillMaxHeight()) {
                items(
                    count = lines.size,
                    key = ItemsKeyLambda({ (it as IndexedValue<*>).index }, lines.withIndex().toList()),
                    contentType = ItemsContentTypeLambda(NullItemLambda, lines),
                ) { index -> productItem.invoke(this, index) }
            }
            Spacer(Modifier.width(16.dp))
            OrderDetailCard(order, onShare, isOperating, showDeleteConfirm, Modifier.width(320.dp).fillMaxHeight())
        }
    }
}

@Composable
private fun RowScope.HeaderField(label: String, value: String) {
    Row(Modifier.weight(1f)) {
        Text(label, Modifier.width(64.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}
