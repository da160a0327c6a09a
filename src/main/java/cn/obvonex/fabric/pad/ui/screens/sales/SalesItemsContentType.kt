package cn.obvonex.fabric.pad.ui.screens.sales

// Maps an index to the content type of the item at that index.
internal class SalesItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * A null from contentType is returned as is.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
