/*
 * Shows the visible sections of one page of PageRepository's site as rows of 18sp text. The
 * section list is computed once when the adapter is built, so later changes to the site are not
 * reflected.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.eventz.proto.community.Section

/** The sections of one site page (PageRepository's site), each a row with the section's name; hidden ones are left out. */
class PageAdapter(private val context: Context, pageId: String, recyclerView: RecyclerView) :
    RecyclerView.Adapter<PageAdapter.SectionHolder>() {

    // PageRecyclerView
    val sections: List<Section>? = PageRepository.site?.pages?.firstOrNull { it.id == pageId }?.sections
        ?.filter { it.hidden != true }

    /**
     * The row view is the TextView itself.
     */
    class SectionHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * With no site, or no page with that id, there are zero rows.
     */
    override fun getItemCount(): Int = sections?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder =
        SectionHolder(TextView(context).apply {
            // Full width, and only as tall as the text.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        // Non-null here, since rows exist only when sections is non-null.
        holder.text.text = sections!![position].name
    }
}
