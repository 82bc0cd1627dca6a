/*
 * Shows presenter cards in the activity's presenterRecyclerView. setPresenters uses the
 * co-presenters when there are any, and otherwise the single presenter. It turns each presenter
 * into a PresenterListData, using the PresenterSetting with the same id, and hands the list to
 * updatePresenterList. updatePresenterList stores the list, the layout offset and the item layout,
 * then runs setupRecyclerView on the UI thread. setupRecyclerView looks up the view, builds a
 * fresh adapter and layout manager, attaches a snap helper if needed and pushes applyMaxHeight to
 * the view. The snap flag is read only during setup, so updateLayoutFlags must be called before
 * the list is set for snapping to take effect.
 */
package com.zoho.showtime.viewer.view.custom

import com.zoho.showtime.viewer.R

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zoho.showtime.viewer.model.Presenter
import com.zoho.showtime.viewer.model.PresenterSetting
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.service.ProfilePicLoader
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

public class PresenterRecyclerView(context: Activity) {
    
    public enum class LayoutOffset {
        HORIZONTAL_LINEAR,
        HORIZONTAL_DOUBLE
    }
    
    companion object {
        private val TAG = PresenterRecyclerView::class.java.simpleName
    }
    
    private val context: Activity = context
    /**
     * Stays null until setupRecyclerView first runs, so earlier calls to updateLayoutFlags only
     * store the flags.
     */
    private var recyclerView: VmRecyclerView? = null
    private var itemLayout = 0
    private var snapEnabled: Boolean = false
    private var presenterList: List<PresenterListData> = ArrayList<PresenterListData>()
    private var layoutOffset: LayoutOffset = LayoutOffset.HORIZONTAL_LINEAR
    private var applyMaxHeight: Boolean = true
    
    fun updateLayoutFlags(applySnapEffect: Boolean, applyMaxHeight: Boolean) {
        snapEnabled = applySnapEffect
        this.applyMaxHeight = applyMaxHeight
        recyclerView?.applyMaxHeight = applyMaxHeight
    }
    
    /**
     * Binds each PresenterListData to a view inflated from itemLayout.
     */
    public inner class PresenterListAdapter(var context: Context, var presenters: List<PresenterListData>, var itemLayout: Int, layoutOffset: LayoutOffset) : RecyclerView.Adapter<PresenterListAdapter.MyViewHolder>() {
        
        public inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            
            internal val nameView: TextView
            internal val descriptionView: TextView
            internal val userImageView: ImageView
            
            init {
                nameView = itemView.findViewById<View>(R.id.presenterNameTextView) as TextView
                descriptionView = itemView.findViewById<View>(R.id.presenterDescription) as TextView
                userImageView = itemView.findViewById<View>(R.id.presenterProfileImage) as ImageView
                val parentLayout: LinearLayout = itemView.findViewById(R.id.parentLinearLayout)
            }
        }
        /**
         * Returns 0 only for the last item of an odd-sized list. For example, with 5 items,
         * position 4 gets 0 and positions 0 to 3 get 1. Both types inflate the same layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (itemCount % 2 != 0 && position == itemCount - 1) {
                0
            } 
            else {
                1
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view =  LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
            return MyViewHolder(view)
        }
        
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val presenterListItemPosition: PresenterListData  = presenters[position]
            // The email field carries the display name and the name field carries the designation
            // text, as filled in by setPresenters.
            holder.nameView.setText(presenterListItemPosition.email)
            holder.descriptionView.setText(presenterListItemPosition.name)
            // The designation field holds the presenter's zuid, which is passed to the picture
            // loader. Each time a picture finishes loading, the whole list is rebound.
            ViewMoteUtil.loadDefaultUserDetails(this.context, presenterListItemPosition.designation, holder.userImageView, object : ProfilePicLoader.PicLoadedListener {
                override fun onPicLoaded(filePath: String?) {
                    notifyDataSetChanged()
                }
            })
        }
        
        override fun getItemCount(): Int {
            return presenters.size
        }
    }
    
    
    
    fun setPresenters(presenters: Presenter?, coPresenters: List<Presenter>?, presenterListData: List<PresenterSetting>?, itemLayout: Int, layoutOffset: LayoutOffset) {
        // Co-presenters are used when the list is non-null and non-empty; otherwise the single
        // presenter is wrapped in a one-item list. If both are absent, nothing is built and the
        // current view is left as it is.
        var conglo: List<Presenter>? = if (coPresenters != null) coPresenters.toList() else null
        conglo = if (presenters != null && (conglo == null || conglo.isEmpty()))
            listOf(presenters)
        else
            conglo
        if (conglo != null) {
            
            // No scheduler is given, so the chain runs synchronously on the calling thread and
            // delivers one list to the success consumer.
            Observable.fromIterable(conglo).map(Function<Presenter, PresenterListData> { presenter ->
                // A presenter without a setting keeps its own name and the default designation.
                val presenterSetting: PresenterSetting? = Observable.fromIterable(presenterListData.orEmpty()).filter(Predicate<PresenterSetting> { setting -> setting.id == presenter.id }).firstElement().blockingGet()
                val presenterListData: PresenterListData = PresenterListData()
                presenterListData.email = presenterSetting?.displayName ?: presenter.name
                presenterListData.designation = presenter.zuid
                presenterListData.name = presenterSetting?.designation ?: context.getString(R.string.action_presenter)
                presenterListData
                }).toList().subscribe(Consumer<List<PresenterListData>> { pres -> updatePresenterList(pres, layoutOffset, itemLayout) }, Consumer<Throwable> { t ->
                    t.printStackTrace()
                    // If mapping fails, the list view is hidden, provided it has already been set
                    // up.
                    recyclerView?.visibility = View.GONE })
        }
    }
    
    fun updatePresenterList(presenters: List<PresenterListData>, layoutOffset: LayoutOffset, itemLayout: Int) {
        presenterList = presenters
        this.layoutOffset = layoutOffset
        this.itemLayout = itemLayout
        // runOnUiThread runs the setup immediately when already on the UI thread, and otherwise
        // posts it.
        context.runOnUiThread { setupRecyclerView() }
    }
    
    private fun setupRecyclerView() {
        recyclerView = context.findViewById(R.id.presenterRecyclerView)
        recyclerView?.setHasFixedSize(true)
        val adapter: PresenterListAdapter  = PresenterListAdapter(context, presenterList, itemLayout, layoutOffset)
        recyclerView?.adapter= adapter
        val horizontalLinearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // HORIZONTAL_DOUBLE maps to a two-column, vertically scrolling staggered grid, while
        // HORIZONTAL_LINEAR maps to a single horizontal row.
        val horizontalDoubleGridLayoutManager: RecyclerView.LayoutManager  = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (layoutOffset == LayoutOffset.HORIZONTAL_DOUBLE) {
            recyclerView?.layoutManager = horizontalDoubleGridLayoutManager
        } else if (layoutOffset == LayoutOffset.HORIZONTAL_LINEAR) {
            recyclerView?.layoutManager= horizontalLinearLayoutManager
        }
        if (snapEnabled) {
            val snapHelper: SnapHelper = LinearSnapHelper()
            // Clears any existing fling listener first, because attachToRecyclerView throws if one
            // is already set, as happens when setup runs a second time with snapping on.
            recyclerView?.setOnFlingListener(null)
            snapHelper.attachToRecyclerView(recyclerView)
        }
        // Applied here as well, because the view may only just have been found.
        recyclerView?.applyMaxHeight = applyMaxHeight
    }

}
