package cn.obvonex.fabric.pad.ui.screens.products

// Key selector used when the items have no key of their own
object NullItemKey2 : Function1<Any?, Nothing?> {
    /**
     * Every item yields null, so none carries a key of its own.
     */
    override fun invoke(item: Any?): Nothing? = null
}
