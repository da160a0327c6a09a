package cn.obvonex.fabric.pad.ui.screens.products

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.ProductSpec
import cn.obvonex.fabric.pad.ui.components.SearchField

/** 货品：左侧搜索与货品列表，右侧选中货品的详情（布料参数、规格、库存） */
@Composable
fun ProductsScreen(viewModel: ProductsViewModel = hiltViewModel()) {
    // A plain value, so the list, its keys and its items all come from one snapshot
    val products = viewModel.products.collectAsState().value
    val searchQuery by viewModel.searchQuery.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val selectedProduct by viewModel.selectedProduct.collectAsState()

    Row(Modifier.fillMaxSize().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(Modifier.weight(1f).fillMaxHeight()) {
            SearchField(searchQuery, "搜索货品名称或编码", viewModel::onSearchQueryChanged, viewModel::searchProducts)
            Spacer(Modifier.height(8.dp))
            if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (!isLoading && products.isEmpty()) Text("暂无货品", Modifier.padding(16.dp))
            @Suppress("UNCHECKED_CAST")
            val key = ProductKeyLookup({ (it as Product).id }, products) as (Int) -> Any
            LazyColumn(Modifier.fillMaxSize()) {
                items(products.size, key, ProductContentTypeLookup(NullProductContentType, products)) { index ->
                    val product = products[index]
                    ListItem(
                        headlineContent = { Text(product.name) },
                        supportingContent = { Text(product.code) },
                        modifier = Modifier.clickable { viewModel.selectProduct(product) },
                    )
                    HorizontalDivider()
                }
            }
        }
        Box(Modifier.weight(1.4f).fillMaxHeight()) {
            val product = selectedProduct
            if (product == null) {
                Text("选择货品查看详情", Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                ProductDetail(product, viewModel::clearSelectedProduct)
            }
        }
    }
}

/** 货品详情：名称、编码、布料参数，规格列表与库存 */
@Composable
private fun ProductDetail(product: Product, onBack: () -> Unit) {
    val specs: List<ProductSpec> = product.specList
    val specItem = SpecItemContent(specs)
    @Suppress("UNCHECKED_CAST")
    val key = SpecKeyLookup({ (it as ProductSpec).id }, specs) as (Int) -> Any
    Card(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
            item {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                        Column {
                            Text(product.name, style = MaterialTheme.typography.headlineSmall)
                            Text(product.code, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                    if (product.fabricSpecSummary.isNotEmpty()) {
                        Text(product.fabricSpecSummary, Modifier.padding(vertical = 8.dp))
                    }
                    Text("规格（${specs.size}）", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
                }
            }
            items(specs.size, key, SpecContentTypeLookup(NullSpecContentType, specs)) { index ->
                specItem.invoke(this, index)
            }
            item { Column { ProductStockContent(product).invoke(this@item) } }
        }
    }
}
