package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the orders screen's composable lambdas as single shared instances.
internal object `ComposableSingletons$OrdersScreenKt` {
  /**
   * Each lambda is created once and reused, so recomposition sees the same instance; the number is
   * its fixed group key, and false marks it as not tracked for recomposition.
   */
  internal val lambda_1: (Composer, Int) -> Unit =
      composableLambdaInstance(-1606255055, false,
          `ComposableSingletons$OrdersScreenKt$1`.INSTANCE) as (Composer, Int) -> Unit

  internal val lambda_2: (Composer, Int) -> Unit =
      composableLambdaInstance(1280501490, false,
          `ComposableSingletons$OrdersScreenKt$2`.INSTANCE) as (Composer, Int) -> Unit

  /**
   * These need a ColumnScope receiver, so they can only run inside column content. No cast here:
   * ComposableLambda implements Function2..Function21, and Kotlin's checked cast to a Function3
   * type reads its arity as 2 and throws.
   */
  internal val lambda_3: ColumnScope.(Composer, Int) -> Any? =
      composableLambdaInstance(-1122809562, false,
          `ComposableSingletons$OrdersScreenKt$3`.INSTANCE)

  internal val lambda_4: ColumnScope.(Composer, Int) -> Any? =
      composableLambdaInstance(-2047420305, false,
          `ComposableSingletons$OrdersScreenKt$4`.INSTANCE)
}
