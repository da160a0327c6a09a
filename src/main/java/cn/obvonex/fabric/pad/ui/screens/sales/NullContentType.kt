package cn.obvonex.fabric.pad.ui.screens.sales

// Default per-item mapping that always yields null.
internal object NullContentType : (Any?) -> Any? {
    /**
     * Ignores its argument, so non-null values also map to null.
     */
    override fun invoke(value: Any?): Any? = null
}
