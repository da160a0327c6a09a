package cn.obvonex.fabric.pad.ui.screens.sales

// Maps an index to the key of the item at that index.
internal class SalesItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Index must be valid; key must never return null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
