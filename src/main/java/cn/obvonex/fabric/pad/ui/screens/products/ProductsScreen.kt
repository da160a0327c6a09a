package cn.obvonex.fabric.pad.ui.screens.products

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** PLACEHOLDER: replaced by the screen's own issue. */
@Composable
fun ProductsScreen() = Text("ProductsScreen")
