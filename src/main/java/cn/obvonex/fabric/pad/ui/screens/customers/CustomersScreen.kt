/*
 * Customer list screen: a search field bound to the view model's query, above a lazy list of
 * customer cards. Typing updates the query through onSearchQueryChanged, and searching calls
 * searchCustomers. The list redraws whenever the customers flow emits. CustomerCard splits the tag
 * string into chips and shows the phone, an optional address and three amounts formatted as yuan
 * with two decimals.
 */
package cn.obvonex.fabric.pad.ui.screens.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.data.model.Customer
import cn.obvonex.fabric.pad.ui.components.SearchField
import cn.obvonex.fabric.pad.ui.components.money

/** 客户：按名称或电话搜索；每个客户显示电话、标签、地址及合同 / 已收 / 未收金额 */
@Composable
fun CustomersScreen(viewModel: CustomersViewModel = hiltViewModel()) {
    val customers by viewModel.customers.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SearchField(searchQuery, "搜索客户名称或电话", viewModel::onSearchQueryChanged, viewModel::searchCustomers)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by customer id, so ids must be unique within the list; duplicate
            // keys make LazyColumn throw.
            items(customers, key = { it.id }) { CustomerCard(it) }
        }
    }
}

/** 客户卡片：左侧名称、标签、电话、地址，右侧金额 */
@Composable
private fun CustomerCard(customer: Customer) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(customer.name, style = MaterialTheme.typography.titleMedium)
                    // Tags are split on ASCII or full-width commas, with blanks dropped and each
                    // tag trimmed. For example, "VIP， 老客户,," yields the chips VIP and 老客户.
                    customer.getTags().split(',', '，').filter { it.isNotBlank() }.forEach { tag ->
                        Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) {
                            Text(tag.trim(), Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
                // An empty phone shows a placeholder instead of a blank line.
                Text(customer.getPhone().ifEmpty { "暂无电话" }, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // The address line is left out when it is empty.
                if (customer.address.isNotEmpty()) Text(customer.address, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                // money() formats, for example, 1234.5 as ¥1234.50.
                Text("合同 ${customer.contractAmount.money()}")
                Text("已收 ${customer.receivedAmount.money()}")
                // The outstanding amount is red only when it is above zero; zero or a negative
                // amount uses the normal color.
                Text(
                    "未收 ${customer.unreceivedAmount.money()}",
                    color = if (customer.unreceivedAmount > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
