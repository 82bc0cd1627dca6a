package unnamed

import androidx.databinding.ObservableField

/** What an empty state (layout empty_state_new) shows: whether it shows, its heading, and a description that may act as a link. */
class EmptyStateViewModel {
    val visible = ObservableField(false)
    val heading = ObservableField<String>()
    val description = ObservableField<String>()
    var onDescriptionClicked: (() -> Unit)? = null
}
