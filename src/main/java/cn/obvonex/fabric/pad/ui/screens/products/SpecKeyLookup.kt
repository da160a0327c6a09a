/*
 * Turns an index into the key that the given function derives from that list item.
 */
package cn.obvonex.fabric.pad.ui.screens.products

class SpecKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
