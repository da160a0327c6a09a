package cn.obvonex.fabric.pad.ui.components

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.obvonex.fabric.pad.data.model.Product
import cn.obvonex.fabric.pad.data.model.ProductSpec

/**
 * Flow-row content that shows one chip per spec of the product; tapping a chip
 * makes that spec the selected one.
 */
class SpecChipsContent(
    private val product: Product,
    private val selectedSpec: MutableState<ProductSpec?>
) {
    /**
     * Selection matches by id rather than by instance, so a spec object from a reloaded product
     * still shows as selected. A blank name falls back to the code.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.Content() {
        product.specList.forEach { spec ->
            SpecChip(
                label = spec.name.ifEmpty { spec.code },
                isSelected = selectedSpec.value?.id == spec.id,
                onClick = { selectedSpec.value = spec }
            )
        }
    }
}
