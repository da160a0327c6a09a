/*
 * Maps a stream of nullable company users to their names, emitting an empty string whenever the
 * user is null.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import cn.obvonex.fabric.pad.data.model.CompanyUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserNameFlow(
    private val upstream: Flow<CompanyUser?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { user -> collector.emit(user?.name ?: "") }
    }
}
