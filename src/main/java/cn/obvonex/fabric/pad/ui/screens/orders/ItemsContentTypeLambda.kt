/*
 * Turns an item-based content-type function into an index-based one by first looking up
 * items[index].
 */
package cn.obvonex.fabric.pad.ui.screens.orders

class ItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
