package cn.obvonex.fabric.pad.ui.screens.products

// Key selector used when the items have no key of their own
object NullItemKey : Function1<Any?, Nothing?> {
    /**
     * Returns null for every item, so items get no key of their own.
     */
    override fun invoke(item: Any?): Nothing? = null
}
