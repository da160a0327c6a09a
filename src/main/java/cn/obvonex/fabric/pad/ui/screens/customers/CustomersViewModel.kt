/*
 * Keeps the customer list and the search text for the screen as StateFlows filled from the API.
 * When the company id flow emits a new positive value, it loads all "client" customers, and
 * searchCustomers reloads the list with the trimmed query as keyword. Both paths bump one shared
 * counter, so the request started last, whether a load or a search, owns the list. Typing only
 * updates searchQuery, and nothing is fetched until searchCustomers runs.
 */
package cn.obvonex.fabric.pad.ui.screens.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.obvonex.fabric.pad.data.local.UserPreferences
import cn.obvonex.fabric.pad.data.model.Customer
import cn.obvonex.fabric.pad.data.remote.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class CustomersViewModel @Inject constructor(
    private val apiService: ApiService,
    private val userPreferences: UserPreferences
) : ViewModel() {

    private val _customers = MutableStateFlow<List<Customer>>(emptyList())
    val customers: StateFlow<List<Customer>> = _customers.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    // Numbers the list requests; only the latest one sets the list.
    private var listRequest = 0

    /**
     * Repeated ids are skipped, and an id of zero or below loads nothing, so the list stays as it
     * was.
     */
    init {
        viewModelScope.launch {
            userPreferences.companyId
                .distinctUntilChanged()
                .collect { companyId ->
                    if (companyId > 0) {
                        loadCustomers()
                    }
                }
        }
    }

    private fun loadCustomers() {
        // Pre-increment: a load that takes number 1 is stale once a search takes number 2.
        val request = ++listRequest
        viewModelScope.launch {
            try {
                val response = apiService.getCustomerList(type = "client")
                if (request == listRequest && response.isSuccess && response.data != null) {
                    // distinctBy keeps the first row for each id, so ids 3, 5, 3 show as two rows.
                    _customers.value = response.data.list.distinctBy { it.id }
                }
            } catch (_: Exception) {
                // Failures leave the current list unchanged
            }
        }
    }

    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
    }

    /**
     * Each call launches its own request; with overlapping calls only the latest request's response
     * is shown.
     */
    fun searchCustomers() {
        val request = ++listRequest
        viewModelScope.launch {
            try {
                // The query goes out trimmed as the keyword, so "  red " is sent as "red".
                val response = apiService.getCustomerList(type = "client", keyword = _searchQuery.value.trim())
                if (request == listRequest && response.isSuccess && response.data != null) {
                    _customers.value = response.data.list.distinctBy { it.id }
                }
            } catch (_: Exception) {
                // Failures leave the current list unchanged
            }
        }
    }
}
