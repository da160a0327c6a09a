package cn.obvonex.fabric.pad.ui.screens.receivables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.ui.components.money

/** 应收：合同、已收、未收三项合计，及仍有未收款的客户（未收金额从大到小） */
@Composable
fun ReceivablesScreen(viewModel: ReceivablesViewModel = hiltViewModel()) {
    val summary by viewModel.summary.collectAsState()
    val customerReceivables by viewModel.customerReceivables.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            TotalCard("合同总额", summary.totalContract, MaterialTheme.colorScheme.onSurface)
            TotalCard("已收总额", summary.totalReceived, MaterialTheme.colorScheme.primary)
            TotalCard("未收总额", summary.totalUnreceived, MaterialTheme.colorScheme.error)
        }
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        Text("欠款客户", style = MaterialTheme.typography.titleMedium)
        ReceivableRow("客户名称", "单数", "合同金额", "已收金额", "未收金额", FontWeight.SemiBold)
        HorizontalDivider()
        if (!isLoading && customerReceivables.isEmpty()) Text("暂无欠款客户")
        LazyColumn {
            items(customerReceivables, key = { it.clientId }) { r ->
                ReceivableRow(
                    r.clientName, "${r.orderCount} 单", r.contract.money(),
                    r.received.money(), r.unreceived.money(), FontWeight.Normal,
                )
                HorizontalDivider()
            }
        }
    }
}

/** 合计卡片：标签与 ¥ 金额 */
@Composable
private fun RowScope.TotalCard(label: String, value: Double, color: Color) {
    Card(Modifier.weight(1f)) {
        Column(Modifier.padding(16.dp)) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(value.money(), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = color)
        }
    }
}

/** 表格行：客户、单数、合同、已收、未收 */
@Composable
private fun ReceivableRow(client: String, count: String, contract: String, received: String, unreceived: String, weight: FontWeight) {
    Row(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Text(client, Modifier.weight(2f), fontWeight = weight)
        listOf(count, contract, received, unreceived).forEach { Text(it, Modifier.weight(1f), fontWeight = weight) }
    }
}
