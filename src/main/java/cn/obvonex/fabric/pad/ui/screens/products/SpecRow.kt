package cn.obvonex.fabric.pad.ui.screens.products
import androidx.compose.runtime.Composable
/** PLACEHOLDER: replaced by the 货品 issue. */
@Composable fun SpecRow(spec: cn.obvonex.fabric.pad.data.model.ProductSpec) = Unit
