package cn.obvonex.fabric.pad.ui.components
import androidx.compose.runtime.Composable
/** PLACEHOLDER: replaced by the 开单 issue. */
@Composable fun SpecChip(label: String, isSelected: Boolean, onClick: () -> Unit) = Unit
