/*
 * Adds bottom space between a page's section rows.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space below every section of a page but the last. */
class PageItemDecoration(private val adapter: PageAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 3 sections, positions 0 and 1 get space and 2 gets none; a view with no adapter
        // position gets none either.
        if (position != RecyclerView.NO_POSITION && position < adapter.itemCount - 1) {
            // 16dp in pixels: at density 2 this is 32 px.
            outRect.bottom = (16 * view.resources.displayMetrics.density).toInt()
        }
    }
}
