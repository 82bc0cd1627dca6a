/*
 * Shows a labelled input where channel members appear as chips inside a flexbox and a chip-aware
 * autocomplete field. The init block inflates the layout before any lazy view property is read,
 * then wires listeners. setMembers stores the list, looks up each member's profile in the local
 * Room database and turns it into a chip. Chip changes from the field call back into
 * updateLabelState, which raises or lowers the label.
 */
package com.zoho.backstage.discussions.createChannel.addMember

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.discussions.ChannelMemberEntity
import com.zoho.backstage.view.chip.ChipAutoCompleteTextView

import java.util.HashMap

import unnamed.AndroidUtils
import unnamed.BaseTextInputView

/**
 * The view properties are lazy so findViewById runs only after init has inflated the layout into
 * this view.
 */
class AddMemberView : BaseTextInputView {
    override val label: TextView by lazy { findViewById<TextView>(R.id.tv_label) }
    override val hint: TextView by lazy { findViewById<TextView>(R.id.tv_hint) }
    private val chipContainer: FlexboxLayout by lazy { findViewById<FlexboxLayout>(R.id.chip_container) }
    override val editText: ChipAutoCompleteTextView by lazy { findViewById<ChipAutoCompleteTextView>(R.id.chip_auto_tv) }
    override val editTextOutlineView: View by lazy { findViewById<View>(R.id.outline_chip_view) }
    override val errorText: TextView by lazy { findViewById<TextView>(R.id.tv_error) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // This must run before initListeners, because initListeners reads editText, whose lazy
        // lookup needs the inflated children.
        inflate(context, R.layout.add_member_text_input_layout, this)
        initListeners()
    }

    /**
     * Returns the list last passed to setMembers, or null if it was never set.
     */
    fun getMembers(): List<ChannelMemberEntity>? {
        return members
    }

    /**
     * Runs a synchronous database query on the calling thread. The id passed with each chip is the
     * profile id, not the member entity.
     */
    fun setMembers(members: List<ChannelMemberEntity>?) {
        this.members = members
        if (members != null && members.isNotEmpty()) {
            val allUserProfileDao = BackstageDatabase.Companion.getInstance().userProfileDao()
            val idList = members.map { it.publicUserProfile }
            // Profiles are matched by each member's publicUserProfile value. Chips follow the
            // order of the query result, not the order of the members list.
            allUserProfileDao.getUserProfilesByIds(idList).forEach { userProfileEntity ->
                val builder = SpannableStringBuilder()
                with(builder) {
                    // A name of length 5 appended to the empty builder gets the id span over 0 to
                    // 5. Inclusive-exclusive means text typed at the start joins the span.
                    val start = length
                    append(userProfileEntity.nameLocale)
                    setSpan(
                        userProfileEntity.id, start, length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                editText.addChip(userProfileEntity.id, SpannedString(builder))

            }
            // The label is forced up because chips were added.
            updateLabelState(true)
        } else {
            // A null or empty list only clears the typed text.
            editText.setText("")
        }
    }

    private var members: List<ChannelMemberEntity>? = null

    private var viewCache: HashMap<Int, View?>? = null

    // Raise the label when forced or when chips or text are present
    override fun updateLabelState(force: Boolean) {
        // With force false, one child in the container and no text, the label lowers; a second
        // child raises it.
        val active = force || chipContainer.childCount > 1 || !editText.text.isNullOrEmpty()
        if (active) {
            raiseLabel()
        } else {
            lowerLabel()
        }
    }

    fun initListeners() {
        // Open keyboard when the view is clicked
        setOnClickListener { AndroidUtils.showKeyboard() }

        // Refresh the label whenever the chips change
        editText.setChipUpdateCallback { _, _, _ ->
            updateLabelState(false)
        }
    }

    fun findCachedChildView(viewId: Int): View? {
        // The cache map is created on first use. A null lookup is cached as null but still counts
        // as a miss, so it is searched again on the next call.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            cache[viewId] = view
        }
        return view
    }


}
