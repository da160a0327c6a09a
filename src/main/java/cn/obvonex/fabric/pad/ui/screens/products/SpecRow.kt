package cn.obvonex.fabric.pad.ui.screens.products

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.data.model.ProductSpec

/** 规格行：规格编码、名称与颜色 */
@Composable
fun SpecRow(spec: ProductSpec) {
    Column {
        Row(Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
            Text(spec.code, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(spec.name, Modifier.weight(1f))
            Text("颜色：${spec.color}", Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        HorizontalDivider()
    }
}
