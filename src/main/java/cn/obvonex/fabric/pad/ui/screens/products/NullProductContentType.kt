package cn.obvonex.fabric.pad.ui.screens.products

// Content-type selector used when the items have no content type of their own
object NullProductContentType : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, so items get no content type of their own.
     */
    override fun invoke(item: Any?): Nothing? = null
}
