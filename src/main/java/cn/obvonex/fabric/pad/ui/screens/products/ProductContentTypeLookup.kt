/*
 * Turns an index into the content type that the given function assigns to that list item.
 */
package cn.obvonex.fabric.pad.ui.screens.products

class ProductContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
