package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** PLACEHOLDER: replaced by the screen's own issue. */
@Composable
fun SalesScreen() = Text("SalesScreen")
