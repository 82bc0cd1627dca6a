package com.zoho.showtime.viewer.view.dialog

/**
 * Dialog callbacks; every callback does nothing by default.
 */
open class DismissInterface {

    /**
     * Being a class, not an interface, implementers cannot extend another class.
     */
    open fun setTimeZoneString(timeZoneString: String) {}

    open fun setSelectionIndexList(selectionIndexList: Collection<Int>) {}

    open fun onDismiss() {}

    open fun setDismissReason(dismissReason: Int) {}

    open fun setDismissable(dismissable: Boolean) {}
}
