/*
 * Holds the state of a point-of-sale screen as StateFlows and runs its network calls. Picking a
 * product opens a spec sheet, and `addToCart` turns the chosen spec, quantity and price into a
 * `SalesProduct` line. The customer and salesman pickers, the remark and inline cart editing fill
 * in the rest of the order. `submitOrder` either saves a draft and clears the cart, or stores the
 * confirmed order in `_submittedOrder`, where it stays until `shareSubmittedOrder` has produced
 * the PDF and cleared the cart. Product and customer loads are numbered so that a slower, older
 * response can't overwrite a newer one.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.AddSalesOrderRequest
import cn.obvonex.fabric.pad.data.model.CompanyUser
import cn.obvonex.fabric.pad.data.model.Customer
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.ProductSpec
import cn.obvonex.fabric.pad.data.model.SalesOrder
import cn.obvonex.fabric.pad.data.model.SalesProduct
import cn.obvonex.fabric.pad.data.remote.ApiService
import cn.obvonex.fabric.pad.data.repository.ShareRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies the API client, the stored preferences that provide the company and user ids, and
 * the repository used for PDF sharing.
 */
@HiltViewModel
class SalesViewModel @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences,
    private val shareRepository: ShareRepository
) : ViewModel() {

    // ── 商品列表状态 ──
    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isLoadingProducts = MutableStateFlow(false)
    val isLoadingProducts: StateFlow<Boolean> = _isLoadingProducts.asStateFlow()

    // Numbers the product list requests; only the latest one sets the list and ends the loading state.
    private var productRequest = 0

    // ── 规格面板状态 ──
    private val _selectedProduct = MutableStateFlow<Product?>(null)
    val selectedProduct: StateFlow<Product?> = _selectedProduct.asStateFlow()

    /**
     * Derived from `_selectedProduct` and only computed while someone collects it, with `false`
     * until the first value arrives.
     */
    val showSpecSheet: StateFlow<Boolean> = ProductPresenceFlow(_selectedProduct)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // ── 客户选择状态 ──
    private val _showCustomerPicker = MutableStateFlow(false)
    val showCustomerPicker: StateFlow<Boolean> = _showCustomerPicker.asStateFlow()

    private val _customers = MutableStateFlow<List<Customer>>(emptyList())
    val customers: StateFlow<List<Customer>> = _customers.asStateFlow()

    // Numbers the customer list requests; only the latest one sets the list.
    private var customerRequest = 0

    private val _selectedCustomer = MutableStateFlow<Customer?>(null)
    val selectedCustomer: StateFlow<Customer?> = _selectedCustomer.asStateFlow()

    /**
     * Follows `_selectedCustomer` through `CustomerNameFlow` and starts as an empty string.
     */
    val selectedCustomerName: StateFlow<String> = CustomerNameFlow(_selectedCustomer)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    // ── 购物车状态 ──
    internal val _cartItems = MutableStateFlow<List<SalesProduct>>(emptyList())
    val cartItems: StateFlow<List<SalesProduct>> = _cartItems.asStateFlow()

    /**
     * The three cart summaries below are each derived from `_cartItems`, so every replacement of
     * the cart list updates them with no separate bookkeeping.
     */
    val totalAmount: StateFlow<Double> = TotalAmountFlow(_cartItems)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0.0)

    val totalCount: StateFlow<Double> = TotalCountFlow(_cartItems)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0.0)

    val totalStyles: StateFlow<Int> = ItemCountFlow(_cartItems)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    // ── 业务员选择状态 ──
    private val _showSalesmanPicker = MutableStateFlow(false)
    val showSalesmanPicker: StateFlow<Boolean> = _showSalesmanPicker.asStateFlow()

    private val _salesmen = MutableStateFlow<List<CompanyUser>>(emptyList())
    val salesmen: StateFlow<List<CompanyUser>> = _salesmen.asStateFlow()

    private val _selectedSalesman = MutableStateFlow<CompanyUser?>(null)
    /**
     * `_selectedSalesman` has no public flow of its own; the UI sees only this name, and
     * `submitOrder` reads the full user for its id.
     */
    val selectedSalesmanName: StateFlow<String> = UserNameFlow(_selectedSalesman)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    // ── 订单备注 ──
    private val _remark = MutableStateFlow("")
    val remark: StateFlow<String> = _remark.asStateFlow()

    // ── 购物车行内编辑状态 ──
    private val _editingCartIndex = MutableStateFlow<Int?>(null)
    val editingCartIndex: StateFlow<Int?> = _editingCartIndex.asStateFlow()

    // 当前正在编辑的购物车项
    val editingCartItem: StateFlow<SalesProduct?> = EditingCartItemFlow(_editingCartIndex, this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // ── 提交状态 ──
    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    private val _submittedOrder = MutableStateFlow<SalesOrder?>(null)
    val submittedOrder: StateFlow<SalesOrder?> = _submittedOrder.asStateFlow()

    val submitSuccess: StateFlow<Boolean> = SubmitSuccessFlow(_submittedOrder)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    // ── 挂单草稿通知 ──
    private val _draftSavedMessage = MutableStateFlow<String?>(null)
    val draftSavedMessage: StateFlow<String?> = _draftSavedMessage.asStateFlow()

    // ── 分享中状态 ──
    private val _isSharing = MutableStateFlow(false)
    val isSharing: StateFlow<Boolean> = _isSharing.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Sent as `warehouseId` with every order; it is only written by `loadDefaultWarehouse`.
     */
    private var defaultWarehouseId: Long = 0L

    init {
        // 监听 companyId，有值（包括初始非0）时立即加载数据
        viewModelScope.launch {
            // distinctUntilChanged means the cart clears and products, warehouse and salesmen reload
            // only when the company actually changes. A value of zero or below is treated as no
            // company and loads nothing.
            userPreferences.companyId
                .distinctUntilChanged()
                .collect(CartResetCollector(this@SalesViewModel))
        }
    }

    /**
     * Replaces the salesman list and picks a default. A failed or unsuccessful response leaves
     * both the list and the selection as they were.
     */
    internal fun loadSalesmen() {
        viewModelScope.launch {
            try {
                val resp = apiService.getCompanyUserList()
                if (resp.isSuccess && resp.data != null) {
                    val list = resp.data.list
                    _salesmen.value = list
                    // 默认选中当前登录用户
                    val currentUserId = userPreferences.userId.first()
                    // Prefers the logged-in user, then the first user in the list; an empty list
                    // selects null, and `submitOrder` then falls back to the stored user id.
                    _selectedSalesman.value = list.firstOrNull { it.userId == currentUserId }
                        ?: list.firstOrNull()
                }
            } catch (e: Exception) {}
        }
    }

    fun onRemarkChanged(value: String) {
        _remark.value = value
    }

    // ── 商品列表 ──

    internal fun loadProducts(pageNo: Int = 1) {
        // Taking the number before launching means a later call always gets a higher number, even
        // if its coroutine starts first.
        val request = ++productRequest
        viewModelScope.launch {
            _isLoadingProducts.value = true
            try {
                val response = apiService.getProductList(pageNo = pageNo, pageSize = 40)
                // For example, if `loadProducts` gets request 1 and `searchProducts` then gets
                // request 2, a late reply to request 1 fails this check and leaves the search
                // results in place.
                if (request == productRequest && response.isSuccess && response.data != null) {
                    // Each load replaces the whole list with one page of up to 40 items;
                    // `distinctBy` keeps the first product seen for each id.
                    _products.value = response.data.list.distinctBy { it.id }
                }
            } catch (e: Exception) {
                _errorMessage.value = "加载商品失败：${e.message}"
            }
            // Only the newest request clears the spinner, so an older request that finishes first
            // can't hide loading that is still going on.
            if (request == productRequest) _isLoadingProducts.value = false
        }
    }

    /**
     * Typing only stores the query; a search runs when `searchProducts` is called, and clearing
     * the field reloads the first page at once.
     */
    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
        // 清空时立即重置列表
        if (query.isEmpty()) {
            loadProducts()
        }
    }

    /**
     * A blank or whitespace-only query falls back to the normal product list instead of sending an
     * empty keyword.
     */
    fun searchProducts() {
        val keyword = _searchQuery.value.trim()
        if (keyword.isEmpty()) {
            loadProducts()
            return
        }
        // Shares the `productRequest` counter with `loadProducts`, so searches and plain loads
        // also supersede each other.
        val request = ++productRequest
        viewModelScope.launch {
            _isLoadingProducts.value = true
            try {
                val response = apiService.searchProducts(keyword)
                if (request == productRequest && response.isSuccess && response.data != null) {
                    _products.value = response.data.list.distinctBy { it.id }
                }
            } catch (e: Exception) {
                _errorMessage.value = "搜索失败：${e.message}"
            }
            if (request == productRequest) _isLoadingProducts.value = false
        }
    }

    // ── 规格选择 ──

    fun onProductSelected(product: Product) {
        _selectedProduct.value = product
    }

    fun dismissSpecSheet() {
        _selectedProduct.value = null
    }

    /**
     * Does nothing if the spec sheet has no product. A null spec gives attribute id 0 and empty
     * attribute code and name. The image is the spec's first listed image, then its non-empty
     * cover, then the product cover. The amount is quantity times price, e.g. 2.5 × 40.0 = 100.0.
     */
    fun addToCart(spec: ProductSpec?, quantity: Double, unit: String, price: Double) {
        val product = _selectedProduct.value ?: return
        val cartItem = SalesProduct(
            productId = product.id,
            attrId = spec?.id ?: 0L,
            img = spec?.imageList?.firstOrNull() ?: spec?.cover?.takeIf { it.isNotEmpty() } ?: product.cover,
            productCode = product.code,
            productName = product.name,
            attrCode = spec?.code ?: "",
            attrName = spec?.name ?: "",
            count = quantity,
            unit = unit,
            price = price,
            amount = quantity * price
        )
        // Adds a new line each time, even when the same product and spec are already in the cart.
        _cartItems.value = _cartItems.value + cartItem
        dismissSpecSheet()
    }

    // ── 购物车 ──

    fun removeFromCart(index: Int) {
        val current = _cartItems.value.toMutableList()
        // An index out of range is ignored, and the list is replaced only when something was
        // removed.
        if (index in current.indices) {
            current.removeAt(index)
            _cartItems.value = current
        }
    }

    fun startEditCartItem(index: Int) {
        if (index !in _cartItems.value.indices) return
        _editingCartIndex.value = index
    }

    fun dismissCartEdit() {
        _editingCartIndex.value = null
    }

    /**
     * Works on the index saved by `startEditCartItem` and recomputes the amount, e.g. 3.0 × 12.5 =
     * 37.5. The editing state is closed even if that index no longer exists.
     */
    fun confirmEditCartItem(quantity: Double, price: Double) {
        val idx = _editingCartIndex.value ?: return
        val current = _cartItems.value.toMutableList()
        if (idx in current.indices) {
            current[idx] = current[idx].copy(count = quantity, price = price, amount = quantity * price)
            _cartItems.value = current
        }
        _editingCartIndex.value = null
    }

    /**
     * Resets the order being built and the confirmed order. The salesman, warehouse and product
     * list are kept for the next order.
     */
    fun clearCart() {
        _cartItems.value = emptyList()
        _selectedCustomer.value = null
        _remark.value = ""
        _submittedOrder.value = null
    }

    // ── 客户选择 ──

    fun showCustomerPicker() {
        _showCustomerPicker.value = true
        loadCustomers()
    }

    fun dismissCustomerPicker() {
        _showCustomerPicker.value = false
    }

    /**
     * Unlike the product loads, this sets no loading flag; the numbering only decides whether a
     * reply may replace `_customers`.
     */
    private fun loadCustomers(keyword: String = "") {
        val request = ++customerRequest
        viewModelScope.launch {
            try {
                // An empty keyword is sent as null rather than as an empty string.
                val response = apiService.getCustomerList(
                    type = "client",
                    keyword = keyword.ifEmpty { null }
                )
                if (request == customerRequest && response.isSuccess && response.data != null) {
                    _customers.value = response.data.list.distinctBy { it.id }
                }
            } catch (e: Exception) {
                _errorMessage.value = "加载客户失败：${e.message}"
            }
        }
    }

    /**
     * Each change starts a new request, and only the reply to the latest one is shown.
     */
    fun onCustomerSearchChanged(query: String) {
        loadCustomers(query)
    }

    fun selectCustomer(customer: Customer) {
        _selectedCustomer.value = customer
        dismissCustomerPicker()
    }

    // ── 默认仓库 ──

    internal fun loadDefaultWarehouse() {
        viewModelScope.launch {
            try {
                val response = apiService.getWarehouseList()
                if (response.isSuccess && response.data != null) {
                    // Takes the warehouse marked as default, else the first one; an empty list
                    // gives 0.
                    val default = response.data.list.find { it.isDefault }
                        ?: response.data.list.firstOrNull()
                    // If this request fails, defaultWarehouseId keeps its previous value, which is
                    // 0 before any successful load, and the error is shown.
                    defaultWarehouseId = default?.id ?: 0L
                }
            } catch (e: Exception) {
                _errorMessage.value = "加载仓库失败：${e.message}"
            }
        }
    }

    // ── 订单提交 ──

    private fun generateOrderSn(): String {
        // `Locale.CHINA` fixes the digits and the calendar, so the result doesn't depend on the
        // device locale.
        val date = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        // The range is inclusive and always has four digits, so the sn is "XH" plus eight date
        // digits plus four random digits, 14 characters in all.
        val random = (1000..9999).random()
        return "XH$date$random"
    }

    /**
     * @param isDraft true=挂单保存草稿，false=确认成单
     */
    fun submitOrder(isDraft: Boolean = false) {
        // The cart and customer are read before the coroutine starts, so edits made while the
        // request is in flight don't change what is sent.
        val items = _cartItems.value
        if (items.isEmpty()) {
            _errorMessage.value = "请先添加商品"
            return
        }
        val customer = _selectedCustomer.value
        // A draft may have no customer and is then sent with client id 0; a confirmed order needs
        // a customer.
        if (!isDraft && customer == null) {
            _errorMessage.value = "请选择客户"
            return
        }

        viewModelScope.launch {
            _isSubmitting.value = true
            _errorMessage.value = null
            try {
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
                // Uses the selected salesman, or the logged-in user's id when none has been
                // chosen.
                val saleId = _selectedSalesman.value?.userId ?: userPreferences.userId.first()
                // The contract amount is the sum of the line amounts, e.g. 100.0 + 37.5 = 137.5.
                val totalAmt = items.sumOf { it.amount }

                val body = AddSalesOrderRequest(
                    sn = generateOrderSn(),
                    clientId = customer?.id ?: 0L,
                    salesmanId = saleId,
                    date = today,
                    isDraft = isDraft,
                    productList = items,
                    remark = _remark.value.trim(),
                    contractAmount = totalAmt,
                    warehouseId = defaultWarehouseId
                )

                val response = apiService.addSalesOrder(body)
                when {
                    response.isSuccess && isDraft -> {
                        _draftSavedMessage.value = "已挂单保存到草稿箱"
                        clearCart()
                    }
                    // `response.data` is used as the new order id, or 0 when it is null. The
                    // `SalesOrder` keeps the same sn and total that were sent, so the shared PDF
                    // matches the submitted body.
                    response.isSuccess -> {
                        // 成单后保留购物车，分享完成后再清空
                        _submittedOrder.value = SalesOrder(
                            id = response.data ?: 0L,
                            sn = body.sn,
                            clientName = customer?.name ?: "",
                            salesmanName = _selectedSalesman.value?.name ?: "",
                            date = today,
                            remark = _remark.value.trim(),
                            productList = items,
                            contractAmount = body.contractAmount
                        )
                    }
                    else -> _errorMessage.value = response.msg.ifEmpty { "提交失败" }
                }
            } catch (e: Exception) {
                _errorMessage.value = "网络错误：${e.message}"
            }
            // Runs after both success and caught errors, so the submit button is re-enabled on
            // every completed attempt.
            _isSubmitting.value = false
        }
    }

    fun clearDraftSavedMessage() { _draftSavedMessage.value = null }

    fun clearError() { _errorMessage.value = null }

    /**
     * Clears only the confirmed order; the cart stays until `clearCart` runs.
     */
    fun dismissSubmitSuccess() {
        _submittedOrder.value = null
    }

    /**
     * On the JVM the `submittedOrder` property already produces a getter named
     * `getSubmittedOrder`, so this function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("getSubmittedOrder_2")
    fun getSubmittedOrder() = _submittedOrder.value

    /**
     * 将已提交的订单生成 PDF 并分享，完成后清空购物车
     */
    fun shareSubmittedOrder(context: Context) {
        // Only a confirmed order can be shared; a draft never sets `_submittedOrder`, so the call
        // does nothing then.
        val order = _submittedOrder.value ?: return
        viewModelScope.launch {
            _isSharing.value = true
            // The context is only passed to this one call and isn't kept in the ViewModel.
            val ok = shareRepository.shareOrderAsPdf(order, context)
            if (!ok) {
                _errorMessage.value = "生成PDF失败，请在单据列表中重试"
            }
            _isSharing.value = false
            // 分享完成后清空购物车，准备下一单
            clearCart()
        }
    }

    // ── 业务员选择 ──

    fun showSalesmanPicker() { _showSalesmanPicker.value = true }
    fun dismissSalesmanPicker() { _showSalesmanPicker.value = false }
    /**
     * Choosing a salesman also closes the picker; the choice stays when the cart is cleared.
     */
    fun selectSalesman(salesman: CompanyUser) {
        _selectedSalesman.value = salesman
        _showSalesmanPicker.value = false
    }
}
