/*
 * Holds the product screen's state as read-only flows: the product list, the search text, a
 * loading flag and the selected product. The list is reloaded when the company id changes to a
 * positive value, when the search text is emptied, or when a load or search is called directly.
 * Both list calls draw numbers from one shared counter, so a slower, older response can neither
 * replace the list nor clear the flag. Failed calls are swallowed, which leaves the previous state
 * in place.
 */
package cn.obvonex.fabric.pad.ui.screens.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.remote.ApiService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class ProductsViewModel @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) : ViewModel() {

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _selectedProduct = MutableStateFlow<Product?>(null)
    val selectedProduct: StateFlow<Product?> = _selectedProduct.asStateFlow()

    // Numbers the list requests; only the latest one sets the list and ends the loading state.
    private var listRequest = 0

    init {
        // Each new positive company id clears the selection and reloads. Zero or negative ids are
        // ignored, and distinctUntilChanged skips a repeat of the same id.
        viewModelScope.launch {
            userPreferences.companyId
                .distinctUntilChanged()
                .collect { companyId ->
                    if (companyId > 0) {
                        _selectedProduct.value = null
                        loadProducts()
                    }
                }
        }
    }

    fun loadProducts() {
        val request = ++listRequest
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // Only the first page of up to 60 products is requested, and no further pages are
                // fetched.
                val response = apiService.getProductList(pageNo = 1, pageSize = 60)
                if (request == listRequest && response.isSuccess && response.data != null) {
                    // Products with a repeated id are dropped, keeping the first of each, so list
                    // keys stay unique.
                    _products.value = response.data.list.distinctBy { it.id }
                }
            } catch (_: Exception) {
            }
            // This runs after success or a caught exception. For example, if load 1 is followed by
            // search 2 and load 1 finishes last, its result is dropped and loading stays on until
            // search 2 ends.
            if (request == listRequest) _isLoading.value = false
        }
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
        // Only an emptied query reloads the list. Other edits just store the text until
        // searchProducts runs.
        if (query.isEmpty()) {
            loadProducts()
        }
    }

    fun searchProducts() {
        // A query of only spaces counts as empty and falls back to the full list.
        val q = _searchQuery.value.trim()
        if (q.isEmpty()) {
            loadProducts()
            return
        }
        val request = ++listRequest
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = apiService.searchProducts(q)
                if (request == listRequest && response.isSuccess && response.data != null) {
                    _products.value = response.data.list.distinctBy { it.id }
                }
            } catch (_: Exception) {
            }
            if (request == listRequest) _isLoading.value = false
        }
    }

    fun selectProduct(product: Product) {
        // Shown at once from the list entry, then replaced only if full info arrives while it is
        // still the selection.
        _selectedProduct.value = product
        // 获取完整产品信息
        viewModelScope.launch {
            try {
                val response = apiService.getProductInfo(product.id)
                // The id check discards the details if another product was selected, or the
                // selection was cleared, while the request ran.
                if (response.isSuccess && response.data?.info != null && _selectedProduct.value?.id == product.id) {
                    _selectedProduct.value = response.data.info
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * A detail fetch still running for the old product then fails the id check and cannot restore
     * it.
     */
    fun clearSelectedProduct() {
        _selectedProduct.value = null
    }
}
