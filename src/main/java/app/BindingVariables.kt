package app

import com.brilalio.qr.sensei.BR

/** The BR ids the adapters and observables bind with. */
object BindingVariables {
    /**
     * Compile-time aliases of the BR numbers, e.g. ITEM is 17 and ITEM_CLICK_LISTENER is 22.
     */
    const val ITEM = BR.item
    const val ITEM_CLICK_LISTENER = BR.clickHandler
    const val VALUE = BR.value
}
