package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet of the user's chats that a direct chat goes back to (its list of chats is not part of this code). */
class ChatsSheet : BottomSheetDialogFragment()
