/*
 * Takes the outcome of a MultipleChoiceDialog and writes it back into the shared state of the
 * SelectionFocusListener that opened it. The chosen indices replace selectedSet, are mapped to
 * option labels and are sent to the activity. A lone dismiss reason counts as a single choice.
 * Focus then moves on or is reset.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.View
import com.zoho.showtime.viewer.util.common.requestVmFocus
import com.zoho.showtime.viewer.view.dialog.DismissInterface
import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.Observable

class SelectionDismissListener(val focusListener: SelectionFocusListener) :
    DismissInterface() {
    override fun setSelectionIndexList(selectionIndexList: Collection<Int>) {
        VmLog.d(SessionEvaluationActivity.TAG, "dialogDismissed :: selectedIndexList = $selectionIndexList")
        // Clearing first makes the set hold only the latest result, so {0,2} followed by {1}
        // leaves {1}.
        focusListener.selectedSet.clear()
        focusListener.selectedSet.addAll(selectionIndexList)

        // Labels keep the collection's order, so options [A,B,C] and indices [2,0] give [C,A]. Any
        // mapping error is only printed.
        Observable.fromIterable(selectionIndexList)
            .map(IndexToValueMapper(this))
            .toList()
            .doOnSuccess(SelectedListConsumer(this))
            .subscribe({ }, { ex -> ex.printStackTrace() })
    }

    override fun setDismissable(isDismissable: Boolean) {
        val nextFocus: View? = focusListener.layout.focusSearch(View.FOCUS_DOWN)
        // Moves to the next field below when allowed. Otherwise focus is parked on the dummy view
        // and this field is refreshed.
        if (isDismissable && nextFocus != null) {
            nextFocus.requestVmFocus()
        } else {
            // Park the focus on the dummy view before refreshing the edit text
            focusListener.activity.dummyFocusView.requestFocus()
            focusListener.activity.refreshFocus(focusListener.text)
        }
    }

    override fun setDismissReason(dismissReason: Int) {
        // Only valid option indices count. With three options, 1 selects B, while 3 or -1 are
        // ignored.
        if (dismissReason in focusListener.options.indices) {
            focusListener.selectedIndex.element = dismissReason
            setSelectionIndexList(listOf(dismissReason))
        }
    }
}
