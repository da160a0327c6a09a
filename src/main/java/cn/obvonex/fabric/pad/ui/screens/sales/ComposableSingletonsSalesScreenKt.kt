package cn.obvonex.fabric.pad.ui.screens.sales

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts below cannot be checked at run time because of type erasure, so the unchecked-cast
 * warning is suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsSalesScreenKt {
    // Badge content: shopping cart icon tinted with the theme's primary colour
    private val salesScreenLambda9: @Composable BoxScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    }

    private val salesScreenLambda1: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda2: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda3: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda4: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda5: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda6: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda7: @Composable ColumnScope.() -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda8: @Composable RowScope.() -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda10: @Composable () -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda11: @Composable RowScope.() -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda12: @Composable RowScope.() -> Unit = {} // PLACEHOLDER
    private val salesScreenLambda13: @Composable RowScope.() -> Unit = {} // PLACEHOLDER
    /**
     * Each entry is built once, when the object is first used, and shared by every caller. Each
     * key must stay distinct from the others and unchanged between runs, because Compose uses it
     * to identify the group. A block must be declared above the entry that uses it, or it is still
     * null when read.
     */
    internal val lambda_1 = composableLambdaInstance(key = -942650470, tracked = false, block = salesScreenLambda1) as Function2<Composer, Int, Unit>
    internal val lambda_2 = composableLambdaInstance(key = -308351461, tracked = false, block = salesScreenLambda6) as Function2<Composer, Int, Unit>
    /**
     * The Function3 casts are for blocks that take a layout scope as receiver. The cast's first
     * type argument must match that receiver.
     */
    internal val lambda_3 = composableLambdaInstance(key = 753552207, tracked = false, block = salesScreenLambda7) as Function3<ColumnScope, Composer, Int, Unit>
    internal val lambda_4 = composableLambdaInstance(key = -477022140, tracked = false, block = salesScreenLambda8) as Function3<RowScope, Composer, Int, Unit>
    /**
     * Uses the cart icon block declared above, so its receiver is BoxScope.
     */
    internal val lambda_5 = composableLambdaInstance(key = -2052247269, tracked = false, block = salesScreenLambda9) as Function3<BoxScope, Composer, Int, Unit>
    internal val lambda_6 = composableLambdaInstance(key = -1018148469, tracked = false, block = salesScreenLambda10) as Function2<Composer, Int, Unit>
    internal val lambda_7 = composableLambdaInstance(key = -105478795, tracked = false, block = salesScreenLambda11) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_8 = composableLambdaInstance(key = -910853350, tracked = false, block = salesScreenLambda12) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_9 = composableLambdaInstance(key = 563276393, tracked = false, block = salesScreenLambda13) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda_10 = composableLambdaInstance(key = -1782093843, tracked = false, block = salesScreenLambda2) as Function2<Composer, Int, Unit>
    internal val lambda_11 = composableLambdaInstance(key = 148137006, tracked = false, block = salesScreenLambda3) as Function2<Composer, Int, Unit>
    internal val lambda_12 = composableLambdaInstance(key = 2078367855, tracked = false, block = salesScreenLambda4) as Function2<Composer, Int, Unit>
    internal val lambda_13 = composableLambdaInstance(key = 1029739593, tracked = false, block = salesScreenLambda5) as Function2<Composer, Int, Unit>
}
