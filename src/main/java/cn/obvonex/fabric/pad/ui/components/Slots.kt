package cn.obvonex.fabric.pad.ui.components

/**
 * Unchecked, erased cast, to use a ComposableSingletons lambda as a composable slot. A composable
 * lambda instance implements Function2 to Function21, but Kotlin's checked cast to a function type
 * takes its arity as 2, so `as` to a Function3 (or to a composable type with a receiver) throws, in
 * this code and in the wrapper's invoke alike.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asSlot(): T = this as T
