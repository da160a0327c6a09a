package cn.obvonex.fabric.pad.ui.screens.products

// Content-type selector used when the items have no content type of their own
object NullSpecContentType : Function1<Any?, Nothing?> {
    /**
     * Every item yields null, so none carries a content type of its own.
     */
    override fun invoke(item: Any?): Nothing? = null
}
