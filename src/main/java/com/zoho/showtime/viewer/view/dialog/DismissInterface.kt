package com.zoho.showtime.viewer.view.dialog

/**
 * Dialog callbacks; every callback does nothing by default.
 */
open class DismissInterface {

    /**
     * Being a class, not an interface, implementers cannot extend another class.
     */
    open fun onTimeZoneSelected(timeZoneString: String) {}

    open fun onSelectionChanged(selectionIndexList: Collection<Int>) {}

    open fun onDismiss() {}

    open fun onDismissReason(dismissReason: Int) {}

    open fun onDismissableChanged(dismissable: Boolean) {}
}
