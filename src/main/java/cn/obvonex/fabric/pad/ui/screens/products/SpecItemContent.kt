/*
 * Renders one spec row for each lazy list position by indexing into the list it holds.
 */
package cn.obvonex.fabric.pad.ui.screens.products

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.obvonex.fabric.pad.data.model.ProductSpec

class SpecItemContent(private val items: List<ProductSpec>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index past the end of the list throws.
        val spec = items[index]
        SpecRow(spec)
    }
}
