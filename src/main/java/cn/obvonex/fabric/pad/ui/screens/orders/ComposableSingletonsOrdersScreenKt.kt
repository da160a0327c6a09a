package cn.obvonex.fabric.pad.ui.screens.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the orders screen's composable lambdas as single shared instances.
internal object ComposableSingletonsOrdersScreenKt {
  /**
   * Each lambda is created once and reused, so recomposition sees the same instance; the number is
   * its fixed group key, and false marks it as not tracked for recomposition.
   */
  internal val deleteDialogTitle: (Composer, Int) -> Unit =
      composableLambdaInstance(-1606255055, false,
          DeleteDialogTitleContent.INSTANCE) as (Composer, Int) -> Unit

  internal val deleteDialogText: (Composer, Int) -> Unit =
      composableLambdaInstance(1280501490, false,
          DeleteDialogTextContent.INSTANCE) as (Composer, Int) -> Unit

  /**
   * These need a ColumnScope receiver, so they can only run inside column content. No cast here:
   * ComposableLambda implements Function2..Function21, and Kotlin's checked cast to a Function3
   * type reads its arity as 2 and throws.
   */
  internal val emptyDetailHint: ColumnScope.(Composer, Int) -> Any? =
      composableLambdaInstance(-1122809562, false,
          EmptyDetailHintContent.INSTANCE)

  internal val emptyListHint: ColumnScope.(Composer, Int) -> Any? =
      composableLambdaInstance(-2047420305, false,
          EmptyListHintContent.INSTANCE)
}
