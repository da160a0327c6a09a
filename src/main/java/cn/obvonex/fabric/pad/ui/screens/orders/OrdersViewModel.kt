/*
 * Backs the sales-order screen with StateFlows for the order list, search text, selected order,
 * busy flags and one error message. Whenever the stored company id changes to a positive value,
 * the selection is cleared and the list reloaded. Search, the draft filter and the delete, submit
 * and withdraw actions all reload the list through loadOrders with the remembered draft filter.
 * List requests are numbered so that a slower, older response cannot overwrite a newer one. Detail
 * fetches replace the selection only while the same order id is still selected.
 */
package cn.obvonex.fabric.pad.ui.screens.orders

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.SalesOrder
import cn.obvonex.fabric.pad.data.remote.ApiService
import cn.obvonex.fabric.pad.data.repository.ShareRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val apiService: ApiService,
    private val shareRepository: ShareRepository,
    private val userPreferences: UserPreferences
) : ViewModel() {

    private val _orders = MutableStateFlow<List<SalesOrder>>(emptyList())
    val orders: StateFlow<List<SalesOrder>> = _orders.asStateFlow()

    /**
     * Only read when a load starts, so typing alone sends no request until searchOrders or another
     * reload runs.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _selectedOrder = MutableStateFlow<SalesOrder?>(null)
    val selectedOrder: StateFlow<SalesOrder?> = _selectedOrder.asStateFlow()

    private val _isOperating = MutableStateFlow(false)
    val isOperating: StateFlow<Boolean> = _isOperating.asStateFlow()

    /**
     * Holds one message at a time; a later failure overwrites an earlier one until clearError sets
     * it back to null.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _isSharing = MutableStateFlow(false)
    val isSharing: StateFlow<Boolean> = _isSharing.asStateFlow()

    // 跟踪当前筛选模式
    private var currentDraftOnly = false

    // Numbers the list requests; only the latest one sets the list and ends the loading state.
    private var listRequest = 0

    init {
        viewModelScope.launch {
            // distinctUntilChanged stops a repeated id from reloading, and ids of zero or below
            // are ignored.
            userPreferences.companyId
                .distinctUntilChanged()
                .collect { id ->
                    if (id > 0L) {
                        _selectedOrder.value = null
                        // Passes the default draftOnly of false, not currentDraftOnly.
                        loadOrders()
                    }
                }
        }
    }

    fun loadOrders(draftOnly: Boolean = false) {
        // Numbered before launching: if call 1 answers after call 2, listRequest is already 2, so
        // call 1's data is dropped and it leaves the loading flag alone.
        val request = ++listRequest
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // A false filter sends null rather than the string "false".
                val draftParam = if (draftOnly) "true" else null
                // A blank or whitespace-only query becomes null, so no keyword is sent.
                val q = _searchQuery.value.trim().takeIf { it.isNotEmpty() }
                val response = apiService.getSalesOrderList(
                    pageNo = 1, pageSize = 50, keyword = q, isDraft = draftParam
                )
                // Only the first page of up to 50 orders is shown; a failed or data-less response
                // keeps the current list.
                if (request == listRequest && response.isSuccess && response.data != null) {
                    val list = response.data.list
                    // Duplicate ids keep their first occurrence.
                    _orders.value = list.distinctBy { it.id }
                }
            } catch (e: Exception) {
                // Set even when the failing request is stale, because the number check covers only
                // the list and the loading flag.
                _errorMessage.value = "加载失败：${e.message}"
            }
            // Outside the try, so it runs after success or a caught exception; only the newest
            // request clears the flag.
            if (request == listRequest) _isLoading.value = false
        }
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }

    fun searchOrders() {
        loadOrders(currentDraftOnly)
    }

    fun filterByDraft(draftOnly: Boolean) {
        // Remembered so later reloads (search, delete, submit, withdraw) keep the same filter.
        currentDraftOnly = draftOnly
        loadOrders(draftOnly)
    }

    fun deleteOrder(orderId: Long) {
        viewModelScope.launch {
            _isOperating.value = true
            try {
                // The id is sent as a one-entry map body.
                val response = apiService.deleteSalesOrder(mapOf("id" to orderId))
                if (response.isSuccess) {
                    _selectedOrder.value = null
                    // loadOrders launches its own coroutine, so _isOperating returns to false
                    // before the reloaded list arrives.
                    loadOrders(currentDraftOnly)
                } else {
                    // An empty server message falls back to the fixed text.
                    _errorMessage.value = response.msg.ifEmpty { "删除失败" }
                }
            } catch (e: Exception) {
                _errorMessage.value = "删除失败：${e.message}"
            }
            _isOperating.value = false
        }
    }

    fun selectOrder(order: SalesOrder) {
        // Show the list copy at once; it is replaced below if the detail fetch succeeds while the
        // order is still selected.
        _selectedOrder.value = order

        // 从后端刷新订单详情
        viewModelScope.launch {
            try {
                val response = apiService.getSalesOrderInfo(order.id)
                // The id check stops a late answer from replacing an order the user has since
                // changed or cleared.
                if (response.isSuccess && response.data?.info != null && _selectedOrder.value?.id == order.id) {
                    _selectedOrder.value = response.data.info
                }
            } catch (_: Exception) {
                // 静默失败，保留列表中的数据
            }
        }
    }

    fun clearSelectedOrder() {
        _selectedOrder.value = null
    }

    fun submitOrder(orderId: Long) {
        viewModelScope.launch {
            _isOperating.value = true
            try {
                val response = apiService.submitSalesOrder(mapOf("id" to orderId))
                if (response.isSuccess) {
                    // refreshOrderDetail suspends, so the detail is updated before the list reload
                    // starts; its failures are swallowed and do not reach the error message.
                    refreshOrderDetail(orderId)
                    loadOrders(currentDraftOnly)
                } else {
                    _errorMessage.value = response.msg.ifEmpty { "提交失败" }
                }
            } catch (e: Exception) {
                _errorMessage.value = "操作失败：${e.message}"
            }
            _isOperating.value = false
        }
    }

    fun cancelSubmitOrder(orderId: Long) {
        viewModelScope.launch {
            _isOperating.value = true
            try {
                val response = apiService.cancelSubmitSalesOrder(mapOf("id" to orderId))
                if (response.isSuccess) {
                    // Same order as submitOrder: refresh the selected detail, then reload the list
                    // with the current filter.
                    refreshOrderDetail(orderId)
                    loadOrders(currentDraftOnly)
                } else {
                    _errorMessage.value = response.msg.ifEmpty { "取消提交失败" }
                }
            } catch (e: Exception) {
                _errorMessage.value = "操作失败：${e.message}"
            }
            _isOperating.value = false
        }
    }

    /**
     * Sets the selection to the fetched order while it is still selected; on any failure the
     * selection is left unchanged.
     */
    private suspend fun refreshOrderDetail(orderId: Long) {
        // Same guard as selectOrder; any exception, including a network one, leaves the selection
        // unchanged.
        try {
            val response = apiService.getSalesOrderInfo(orderId)
            if (response.isSuccess && response.data?.info != null && _selectedOrder.value?.id == orderId) {
                _selectedOrder.value = response.data.info
            }
        } catch (_: Exception) {}
    }

    fun shareOrder(order: SalesOrder, context: Context) {
        viewModelScope.launch {
            _isSharing.value = true
            // Suspends until the repository reports a result; only a false result sets an error,
            // and _isSharing stays true until then.
            val success = shareRepository.shareOrderAsPdf(order, context)
            if (!success) {
                _errorMessage.value = "生成PDF失败"
            }
            _isSharing.value = false
        }
    }

    fun clearError() {
        _errorMessage.value = null
    }
}
