/*
 * Renders one product's stock block inside a lazy list item, reading only the product's stock and
 * unit fields. Its children go straight into the caller's layout, so the order of the calls below
 * is their order on screen.
 */
package cn.obvonex.fabric.pad.ui.screens.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.data.model.Product

/**
 * Stock section of the product detail: a divider, a heading, then either the formatted stock or a
 * placeholder.
 */
internal class ProductStockContent(private val product: Product) {
    /**
     * Emits its children with no wrapping container, so where they stack is decided by the
     * caller's layout.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Equal 16dp gaps above and below the divider set it apart from the content before it and
        // from the heading.
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider()
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no content description, accessibility services skip the icon, and the title
            // text beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.Inventory,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "库存",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Zero or negative stock goes to the placeholder, so an empty stock is never shown as 0.0.
        if (product.stock > 0) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label sits above the amount, which is formatted to one decimal place: stock
                // 12.34 with unit "kg" shows as 12.3kg. The decimal separator follows the default
                // locale.
                Text(
                    text = "当前库存",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Products without a unit are shown in the default unit
                Text(
                    text = String.format("%.1f", product.stock) +
                        if (product.unit.isEmpty()) "\u7c73" else product.unit,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            Text(
                text = "暂无库存数据",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
