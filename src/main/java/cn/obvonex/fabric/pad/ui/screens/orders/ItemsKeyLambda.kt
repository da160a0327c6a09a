/*
 * Turns an item-based key function into an index-based one by first looking up items[index].
 */
package cn.obvonex.fabric.pad.ui.screens.orders

class ItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
