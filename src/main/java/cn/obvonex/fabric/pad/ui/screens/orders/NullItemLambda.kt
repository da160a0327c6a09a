/*
 * A single shared function that ignores its argument and always returns null.
 */
package cn.obvonex.fabric.pad.ui.screens.orders

object NullItemLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
