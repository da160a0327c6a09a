package cn.obvonex.fabric.pad.ui.screens.orders
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
/** PLACEHOLDER: replaced by the 单据 issue. */
class `ComposableSingletons$OrdersScreenKt$1` { companion object { val INSTANCE: @Composable () -> Unit = {} } }
class `ComposableSingletons$OrdersScreenKt$2` { companion object { val INSTANCE: @Composable () -> Unit = {} } }
class `ComposableSingletons$OrdersScreenKt$3` { companion object { val INSTANCE: @Composable ColumnScope.() -> Unit = {} } }
class `ComposableSingletons$OrdersScreenKt$4` { companion object { val INSTANCE: @Composable ColumnScope.() -> Unit = {} } }
@Composable internal fun OrderProductCard(product: cn.obvonex.fabric.pad.data.model.SalesProduct) = Unit
