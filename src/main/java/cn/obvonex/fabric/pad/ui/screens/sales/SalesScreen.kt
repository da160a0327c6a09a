/*
 * Builds the sales-order screen from the state flows of SalesViewModel. Each composable collects
 * only the flows it needs with collectAsState and sends every user action straight back to the
 * view model. Beyond the text typed into open dialogs, the screen keeps no order data of its own.
 * SalesScreen lays the product grid beside a fixed-width cart, shows view-model messages in one
 * snackbar, and always composes the five dialogs. Each dialog returns early unless its own flag or
 * selected item says it is open. Typed text lives in remembered local state and is parsed again on
 * every recomposition.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.ui.components.SpecChipsContent
import cn.obvonex.fabric.pad.ui.components.asSlot
import cn.obvonex.fabric.pad.ui.components.money
import cn.obvonex.fabric.pad.ui.screens.sales.ComposableSingletonsSalesScreenKt as Slots

/** 开单：左侧商品网格（搜索、点商品选规格加购），右侧购物车、客户、业务员、备注、挂单与确认成单 */
@Composable
fun SalesScreen(viewModel: SalesViewModel = hiltViewModel()) {
    val errorMessage by viewModel.errorMessage.collectAsState()
    val draftSavedMessage by viewModel.draftSavedMessage.collectAsState()
    // Remembered so that the same host, and the snackbar it is showing, survive recomposition.
    val snackbar = remember { SnackbarHostState() }
    // 提示显示完才清除；新的提示或操作清掉旧值时，正在显示的提示随之收起
    LaunchedEffect(errorMessage) { errorMessage?.let { snackbar.showSnackbar(it); viewModel.clearError() } }
    // Same pattern for the draft-saved message. Both effects share one host, so a second message
    // waits in the host's queue until the first one is gone.
    LaunchedEffect(draftSavedMessage) {
        draftSavedMessage?.let { snackbar.showSnackbar(it); viewModel.clearDraftSavedMessage() }
    }

    // The snackbar host sits in a Box over both panels, so it floats at the bottom centre across
    // the whole screen instead of taking space in the row.
    Box(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxSize()) {
            ProductPanel(viewModel, Modifier.weight(1f))
            VerticalDivider()
            // The cart is fixed at 400dp, while the product panel, weighted 1f, takes whatever
            // width is left.
            CartPanel(viewModel, Modifier.width(400.dp))
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
    // Each AlertDialog opens in its own window, so placing these calls outside the Box affects no
    // layout; each one decides for itself whether to show.
    SpecDialog(viewModel)
    CartEditDialog(viewModel)
    CustomerPicker(viewModel)
    SalesmanPicker(viewModel)
    SubmitSuccessDialog(viewModel)
}

/** 搜索框（清空即重新加载）与商品网格 */
@Composable
private fun ProductPanel(viewModel: SalesViewModel, modifier: Modifier) {
    val products by viewModel.products.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val loading by viewModel.isLoadingProducts.collectAsState()
    Column(modifier.fillMaxHeight().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::onSearchQueryChanged,
                modifier = Modifier.weight(1f),
                label = Slots.productSearchLabel.asSlot(),
                leadingIcon = Slots.productSearchIcon.asSlot(),
                trailingIcon = if (query.isEmpty()) null else {
                    { IconButton({ viewModel.onSearchQueryChanged("") }) { Icon(Icons.Default.Clear, "清除") } }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { viewModel.searchProducts() }),
            )
            Spacer(Modifier.width(12.dp))
            Button(onClick = viewModel::searchProducts) { Text("搜索") }
        }
        // The bar appears above the grid only while products are loading, and it pushes the grid
        // down by its own height.
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyVerticalGrid(
            columns = GridCells.Adaptive(200.dp),
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each cell is keyed by the product's id, so ids must be unique within the list. Every
            // product spans exactly one column.
            items(
                products.size,
                key = SalesItemsKey({ (it as Product).id }, products),
                span = SalesItemsSpan({ _, _ -> GridItemSpan(1) }, products),
                contentType = SalesItemsContentType(NullContentType, products),
            ) { index -> SalesGridItemContent(products, viewModel)(this, index) }
        }
    }
}

/** 购物车：明细、合计、客户、业务员、备注，挂单与确认成单 */
@Composable
private fun CartPanel(viewModel: SalesViewModel, modifier: Modifier) {
    val cart by viewModel.cartItems.collectAsState()
    val styles by viewModel.totalStyles.collectAsState()
    val count by viewModel.totalCount.collectAsState()
    val amount by viewModel.totalAmount.collectAsState()
    val customer by viewModel.selectedCustomerName.collectAsState()
    val salesman by viewModel.selectedSalesmanName.collectAsState()
    val remark by viewModel.remark.collectAsState()
    val submitting by viewModel.isSubmitting.collectAsState()
    Column(modifier.fillMaxHeight().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BadgedBox(
                badge = { if (styles > 0) Badge { Text("$styles") } },
                content = Slots.cartBadgeIcon.asSlot(),
            )
            Spacer(Modifier.width(16.dp))
            Text("购物车", style = MaterialTheme.typography.titleMedium)
        }
        // Both branches take weight 1f, so the totals, pickers, remark and buttons stay at the
        // bottom whether the cart is empty or long.
        if (cart.isEmpty()) {
            Column(
                Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = Slots.emptyCartHint.asSlot(),
            )
        } else {
            LazyColumn(Modifier.weight(1f)) {
                // Cart rows are given no key, so the list tracks them by index only.
                items(cart.size, contentType = SalesItemsContentType(NullContentType, cart)) { index ->
                    SalesItemsIndexedContent(cart, viewModel)(this, index)
                }
            }
        }
        HorizontalDivider()
        Text("共 $styles 款 · 总数 ${count.qty()}")
        Text("合计 ${amount.money()}", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
        // An empty name shows a placeholder instead. Tapping either row only asks the view model
        // to open its picker.
        PickRow("客户：${customer.ifEmpty { "点击选择" }}", viewModel::showCustomerPicker)
        PickRow("业务员：${salesman.ifEmpty { "点击选择" }}", viewModel::showSalesmanPicker)
        OutlinedTextField(
            value = remark,
            onValueChange = viewModel::onRemarkChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("备注") },
            singleLine = true,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The outlined button calls submitOrder(true), and the filled one calls submitOrder()
            // with its default argument. Both are disabled while isSubmitting is true, so neither
            // can be tapped again until that flag clears.
            OutlinedButton(
                onClick = { viewModel.submitOrder(true) },
                modifier = Modifier.weight(1f),
                enabled = !submitting,
                content = Slots.saveDraftButton.asSlot(),
            )
            Button(
                onClick = { viewModel.submitOrder() },
                modifier = Modifier.weight(1f),
                enabled = !submitting,
                content = Slots.confirmOrderButton.asSlot(),
            )
        }
    }
}

/** 可点的一行：文字加右箭头 */
@Composable
private fun PickRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp vertical padding is part of the tap area.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f))
        // With a null contentDescription, the arrow adds no text of its own to the semantics tree.
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

/** 数字输入框 */
@Composable
private fun NumberField(label: String, value: String, onValueChange: (String) -> Unit) {
    // KeyboardType.Decimal only changes the keyboard shown. Any text is still accepted, so callers
    // parse the value themselves.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}

/** 规格面板：选规格，填数量、单位、单价后加入购物车 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SpecDialog(viewModel: SalesViewModel) {
    val show by viewModel.showSpecSheet.collectAsState()
    val product = viewModel.selectedProduct.collectAsState().value
    // Returning here, before any remember call, drops the dialog's local state whenever it hides.
    // Reopening therefore starts from the defaults below.
    if (!show || product == null) return
    // Keyed on product: choosing another product resets the spec to its first entry (null for an
    // empty list), the quantity to "1", the unit to the product's unit and the price to empty.
    val spec = remember(product) { mutableStateOf(product.specList.firstOrNull()) }
    var quantity by remember(product) { mutableStateOf("1") }
    var unit by remember(product) { mutableStateOf(product.unit) }
    var price by remember(product) { mutableStateOf("") }
    // A blank or malformed field gives null here, which keeps the confirm button disabled.
    val q = quantity.toDoubleOrNull()
    val p = price.toDoubleOrNull()
    // Adding needs a quantity above zero and a price of zero or more. A quantity of "0" or a blank
    // price disables the button, while "2.5" and "0" enable it. The !! in the click handler relies
    // on this guard, and the unit is sent trimmed.
    AlertDialog(
        onDismissRequest = viewModel::dismissSpecSheet,
        title = { Text("${product.code} ${product.name}") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The spec state object itself is handed to SpecChipsContent, which is why it
                    // stays a MutableState rather than a delegated var.
                    with(SpecChipsContent(product, spec)) { Content() }
                }
                NumberField("数量", quantity) { quantity = it }
                OutlinedTextField(unit, { unit = it }, label = { Text("单位") }, singleLine = true)
                NumberField("单价", price) { price = it }
            }
        },
        confirmButton = {
            Button(
                onClick = { viewModel.addToCart(spec.value, q!!, unit.trim(), p!!) },
                enabled = q != null && q > 0 && p != null && p >= 0,
                content = Slots.addToCartButton.asSlot(),
            )
        },
        dismissButton = { TextButton(viewModel::dismissSpecSheet) { Text("取消") } },
    )
}

/** 修改购物车一行的数量与单价 */
@Composable
private fun CartEditDialog(viewModel: SalesViewModel) {
    // The dialog shows exactly when an item is being edited. Its fields start from that item's
    // count and price, and they reset whenever the item value changes, because remember is keyed
    // on it.
    val item = viewModel.editingCartItem.collectAsState().value ?: return
    var quantity by remember(item) { mutableStateOf(item.count.qty()) }
    var price by remember(item) { mutableStateOf(item.price.qty()) }
    val q = quantity.toDoubleOrNull()
    val p = price.toDoubleOrNull()
    // Confirm follows the same rule as adding: quantity above zero and price of zero or more, with
    // both parsed from the fields.
    AlertDialog(
        onDismissRequest = viewModel::dismissCartEdit,
        title = Slots.editCartItemTitle.asSlot(),
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // trim removes the trailing space that is left when attrName is empty.
                Text("${item.productName} ${item.attrName}".trim())
                NumberField("数量", quantity) { quantity = it }
                NumberField("单价", price) { price = it }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { viewModel.confirmEditCartItem(q!!, p!!) },
                enabled = q != null && q > 0 && p != null && p >= 0,
            ) { Text("确定") }
        },
        dismissButton = { TextButton(viewModel::dismissCartEdit) { Text("取消") } },
    )
}

/** 选客户：按名称或电话搜索 */
@Composable
private fun CustomerPicker(viewModel: SalesViewModel) {
    val show by viewModel.showCustomerPicker.collectAsState()
    if (!show) return
    val customers by viewModel.customers.collectAsState()
    // query is not keyed, but it still starts empty each time the picker opens, because the early
    // return above drops it while the picker is hidden.
    var query by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = viewModel::dismissCustomerPicker,
        title = Slots.customerPickerTitle.asSlot(),
        text = {
            Column {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it; viewModel.onCustomerSearchChanged(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = Slots.customerSearchLabel.asSlot(),
                    singleLine = true,
                )
                // The list is capped at 360dp, so a long list scrolls inside the dialog. Customer
                // ids must be unique, because they are the item keys.
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    items(customers, key = { it.id }) { c ->
                        ListItem(
                            headlineContent = { Text(c.name) },
                            supportingContent = c.getPhone().ifEmpty { null }?.let { { Text(it) } },
                            modifier = Modifier.clickable { viewModel.selectCustomer(c) },
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(viewModel::dismissCustomerPicker) { Text("取消") } },
    )
}

/** 选业务员 */
@Composable
private fun SalesmanPicker(viewModel: SalesViewModel) {
    val show by viewModel.showSalesmanPicker.collectAsState()
    if (!show) return
    val salesmen by viewModel.salesmen.collectAsState()
    AlertDialog(
        onDismissRequest = viewModel::dismissSalesmanPicker,
        title = Slots.salesmanPickerTitle.asSlot(),
        text = {
            Column {
                // A plain Column composes every salesman at once, with no lazy loading and no
                // scrolling.
                salesmen.forEach { s ->
                    ListItem(
                        headlineContent = { Text(s.name) },
                        supportingContent = { Text(s.department) },
                        modifier = Modifier.clickable { viewModel.selectSalesman(s) },
                    )
                }
            }
        },
        confirmButton = { TextButton(viewModel::dismissSalesmanPicker) { Text("取消") } },
    )
}

/** 成单后：分享销货单 PDF（随后清空购物车）或关闭 */
@Composable
private fun SubmitSuccessDialog(viewModel: SalesViewModel) {
    val success by viewModel.submitSuccess.collectAsState()
    val order = viewModel.submittedOrder.collectAsState().value
    if (!success || order == null) return
    val sharing by viewModel.isSharing.collectAsState()
    // The Context of this composition is handed to shareSubmittedOrder. The share button stays
    // disabled while isSharing is true.
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = viewModel::dismissSubmitSuccess,
        title = Slots.orderSuccessTitle.asSlot(),
        text = { Text("单号 ${order.sn}，金额 ${order.contractAmount.money()}。分享销货单 PDF 给客户？") },
        confirmButton = {
            Button(
                onClick = { viewModel.shareSubmittedOrder(context) },
                enabled = !sharing,
                content = Slots.sharePdfButton.asSlot(),
            )
        },
        dismissButton = { TextButton(viewModel::dismissSubmitSuccess) { Text("关闭") } },
    )
}
