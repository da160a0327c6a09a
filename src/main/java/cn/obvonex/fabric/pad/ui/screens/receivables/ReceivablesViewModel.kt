/*
 * Builds the receivables screen state by fetching sales orders and totalling them per client and
 * overall. A collector in init watches the stored company id and calls loadReceivables whenever it
 * changes to a positive value. The results go into three StateFlows: the summary, the per-client
 * list and a loading flag. The UI reads only the read-only views. A failed or unsuccessful
 * response leaves the previous summary and list in place.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.remote.ApiService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 应收账款管理 ViewModel
 * 通过加载销售订单并按客户聚合来计算应收账款
 */
@HiltViewModel
class ReceivablesViewModel @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences,
) : ViewModel() {

    private val _summary = MutableStateFlow(ReceivableSummary())
    val summary: StateFlow<ReceivableSummary> = _summary.asStateFlow()

    private val _customerReceivables = MutableStateFlow<List<CustomerReceivable>>(emptyList())
    val customerReceivables: StateFlow<List<CustomerReceivable>> = _customerReceivables.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Because of distinctUntilChanged, the same id emitted again does not start a second fetch.
     * Ids of zero or below are skipped, so the existing data stays on screen.
     */
    init {
        viewModelScope.launch {
            userPreferences.companyId
                .distinctUntilChanged()
                .collect { companyId ->
                    if (companyId > 0) {
                        loadReceivables()
                    }
                }
        }
    }

    /**
     * 加载应收账款数据：拉取第一页销售订单（最多 200 条），按客户聚合
     */
    private fun loadReceivables() {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val response = apiService.getSalesOrderList(pageNo = 1, pageSize = 200)
                if (response.isSuccess && response.data != null) {
                    val orders = response.data.list
                    
                    // 按客户分组聚合
                    val customerMap = orders.groupBy { it.clientId }
                    
                    // groupBy never yields an empty list, so first() cannot fail here. The name
                    // comes from that client's first order in response order.
                    val customerList = customerMap.map { (clientId, orderList) ->
                        val clientName = orderList.first().clientName.ifEmpty { "未知客户" }
                        val contract = orderList.sumOf { it.contractAmount }
                        val received = orderList.sumOf { it.receivedAmount }
                        // For example, two orders with unreceived 100.0 and 50.0 give 150.0. A
                        // client whose sum is 0.0 is then dropped by the filter below.
                        val unreceived = orderList.sumOf { it.unreceivedAmount }
                        
                        CustomerReceivable(
                            clientId = clientId,
                            clientName = clientName,
                            contract = contract,
                            received = received,
                            unreceived = unreceived,
                            orderCount = orderList.size,
                        )
                    }.filter { it.unreceived > 0.0 } // 只显示有未结金额的客户
                    .sortedByDescending { it.unreceived } // 按未结金额降序
                    
                    _customerReceivables.value = customerList

                    // 全局汇总
                    val totalContract = orders.sumOf { it.contractAmount }
                    val totalReceived = orders.sumOf { it.receivedAmount }
                    val totalUnreceived = orders.sumOf { it.unreceivedAmount }
                    
                    _summary.value = ReceivableSummary(
                        totalContract = totalContract,
                        totalReceived = totalReceived,
                        totalUnreceived = totalUnreceived,
                    )
                }
            } catch (e: Exception) {
                // 加载失败时保留现有数据
            }
            // This runs after both the success path and a caught exception, so the flag is cleared
            // either way.
            _isLoading.value = false
        }
    }
}
