/*
 * Holds ready-made composable slot lambdas for the sales screen: field labels, dialog titles, a
 * search icon, an empty-cart hint and icon-plus-text button contents. Each private block is
 * defined first and then exposed as an internal entry in one of two forms. Blocks with no receiver
 * are wrapped by composableLambdaInstance under a fixed key and cast to Function2<Composer, Int,
 * Unit>. Blocks with a layout-scope receiver go through asSlot into a Function3 whose first
 * argument is that scope. Callers pass these entries as content slots of Compose components, and
 * the button blocks share the private ButtonLabel helper.
 */
package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddShoppingCart
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.obvonex.fabric.pad.ui.components.asSlot
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The Function2 casts below are checked only for their arity at run time, so the unchecked-cast
 * warning is suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSalesScreenKt {
    // Badge content: shopping cart icon tinted with the theme's primary colour
    private val cartBadgeIconContent: @Composable BoxScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    // 商品搜索框的标签
    private val productSearchLabelContent: @Composable () -> Unit = { Text("搜索商品名称/编号") }
    // 客户选择弹窗标题
    private val customerPickerTitleContent: @Composable () -> Unit = { Text("选择客户") }
    // 业务员选择弹窗标题
    private val salesmanPickerTitleContent: @Composable () -> Unit = { Text("选择业务员") }
    // 购物车行编辑弹窗标题
    private val editCartItemTitleContent: @Composable () -> Unit = { Text("修改商品") }
    // 成单成功弹窗标题
    private val orderSuccessTitleContent: @Composable () -> Unit = { Text("成单成功") }
    // 商品搜索框的放大镜图标
    private val productSearchIconContent: @Composable () -> Unit = { Icon(Icons.Default.Search, contentDescription = null) }
    // 购物车为空时的提示
    private val emptyCartHintContent: @Composable ColumnScope.() -> Unit = {
        Icon(
            Icons.Default.ShoppingCart,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text("购物车为空，点击左侧商品添加", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // 规格面板的"加入购物车"按钮内容
    private val addToCartButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(Icons.Default.AddShoppingCart, "加入购物车") }
    // 客户搜索框的标签
    private val customerSearchLabelContent: @Composable () -> Unit = { Text("搜索客户") }
    // "挂单"按钮内容
    private val saveDraftButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(Icons.Default.Save, "挂单") }
    // "确认成单"按钮内容
    private val confirmOrderButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(Icons.Default.Check, "确认成单") }
    // 成单弹窗的"分享PDF"按钮内容
    private val sharePdfButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(Icons.Default.Share, "分享PDF") }
    /**
     * Object properties are initialised in declaration order, so the private blocks must stay
     * above these entries; placed below, the block passed here would still be null when this line
     * runs. The blocks capture nothing and are never replaced, so tracked is false.
     */
    internal val productSearchLabel = composableLambdaInstance(key = -942650470, tracked = false, block = productSearchLabelContent) as Function2<Composer, Int, Unit>
    /**
     * Every Function2 entry in this object has a different key, which composableLambdaInstance
     * takes as the group key for its block. The icon has a null content description, so
     * accessibility services skip it.
     */
    internal val productSearchIcon = composableLambdaInstance(key = -308351461, tracked = false, block = productSearchIconContent) as Function2<Composer, Int, Unit>
    /**
     * The Function3 entries are for blocks that take a layout scope as receiver; their first type
     * argument must match that receiver. Such a block is already a composable lambda instance (the
     * Compose compiler makes one of each composable lambda), and wrapping it again fails when it
     * runs (see [asSlot]), so these entries are the block itself.
     */
    internal val emptyCartHint = emptyCartHintContent.asSlot<Function3<ColumnScope, Composer, Int, Unit>>()
    /**
     * This block runs as a button's RowScope content, so the icon, spacer and text from
     * ButtonLabel end up side by side.
     */
    internal val addToCartButton = addToCartButtonContent.asSlot<Function3<RowScope, Composer, Int, Unit>>()
    /**
     * The BoxScope in the cast matches the receiver of cartBadgeIconContent; a scope type that
     * differs from the block's receiver would not match it.
     */
    internal val cartBadgeIcon = cartBadgeIconContent.asSlot<Function3<BoxScope, Composer, Int, Unit>>()
    /**
     * Wrapped the same way as productSearchLabel, under a key of its own.
     */
    internal val customerSearchLabel = composableLambdaInstance(key = -1018148469, tracked = false, block = customerSearchLabelContent) as Function2<Composer, Int, Unit>
    /**
     * saveDraftButton, confirmOrderButton, sharePdfButton and addToCartButton differ only in the
     * icon and text passed to ButtonLabel.
     */
    internal val saveDraftButton = saveDraftButtonContent.asSlot<Function3<RowScope, Composer, Int, Unit>>()
    internal val confirmOrderButton = confirmOrderButtonContent.asSlot<Function3<RowScope, Composer, Int, Unit>>()
    internal val sharePdfButton = sharePdfButtonContent.asSlot<Function3<RowScope, Composer, Int, Unit>>()
    /**
     * The four dialog titles are plain Text blocks with no receiver, so they take the Function2
     * form.
     */
    internal val customerPickerTitle = composableLambdaInstance(key = -1782093843, tracked = false, block = customerPickerTitleContent) as Function2<Composer, Int, Unit>
    internal val salesmanPickerTitle = composableLambdaInstance(key = 148137006, tracked = false, block = salesmanPickerTitleContent) as Function2<Composer, Int, Unit>
    internal val editCartItemTitle = composableLambdaInstance(key = 2078367855, tracked = false, block = editCartItemTitleContent) as Function2<Composer, Int, Unit>
    internal val orderSuccessTitle = composableLambdaInstance(key = 1029739593, tracked = false, block = orderSuccessTitleContent) as Function2<Composer, Int, Unit>
}

/** 按钮内容：图标加文字 */
@Composable
private fun ButtonLabel(icon: ImageVector, text: String) {
    // ButtonDefaults.IconSize and IconSpacing give the icon and gap the Material 3 button
    // defaults. The description is null because the text beside the icon already names the action.
    Icon(icon, contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
    Spacer(Modifier.width(ButtonDefaults.IconSpacing))
    // ButtonLabel emits three siblings with no container of its own, so their arrangement comes
    // from the caller's scope, a Row for the button entries.
    Text(text)
}
