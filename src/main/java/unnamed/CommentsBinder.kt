/*
 * Wires GalleryCommentActivity's comment screen. bind attaches the list to a stream of stored
 * comments, shows the signed-in or login state and sets the send button. post sends a trimmed,
 * non-empty comment for parentFeedEntity and inserts the server's returned comment into the
 * database. The list changes only through the comments stream, never directly from post. Every
 * subscription goes into the activity's disposables, so the activity ends them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zoho.backstage.databinding.ActivityGalleryCommentBinding
import com.zoho.backstage.gallery.comment.GalleryCommentActivity
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * GalleryCommentActivity's list and comment box: lists the stored comments, posts a new one to the event server
 * (signed in only; otherwise the screen shows its login prompt) and stores the server's copy, which the list then shows.
 */
class CommentsBinder(
        private val activity: GalleryCommentActivity,
        private val parentFeedEntity: String,
        private val comments: Flowable<List<GalleryCommentEntity>>,
        private val changeListener: () -> Unit
) {
    private val adapter = CommentsAdapter()

    /**
     * Each call adds another subscription to the comments stream, so bind once per binding.
     */
    fun bind(binding: ActivityGalleryCommentBinding) {
        binding.emptyState.viewModel = EmptyStateViewModel()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Every emission replaces the whole list and redraws all rows, then changeListener runs.
        activity.getDisposables().add(FlowableOps.applySchedulers(comments).subscribe({
            adapter.comments = it
            adapter.notifyDataSetChanged()
            changeListener()
        }, ErrorHandlers.DEFAULT))
        // This is checked only once at bind; post checks again because the user may sign in or out
        // meanwhile.
        if (isSignedIn()) activity.showFirstCommentMessage() else activity.showLoginPrompt()
        binding.sendComment.setOnClickListener { post(binding) }
    }

    private fun isSignedIn() = IAMOAuth2SDK.getInstance(activity).isUserSignedIn

    private fun post(binding: ActivityGalleryCommentBinding) {
        val message = binding.commentInput.text.toString().trim()
        // A blank comment does nothing, e.g. "   " trims to "" and returns here.
        if (message.isEmpty()) return
        if (!isSignedIn()) {
            activity.showLoginPrompt()
            return
        }
        val body = JSONObject().put("message", message).toString()
        // The request, the parsing and the insert all run on an io thread. The input is cleared on
        // the main thread only after the insert succeeds, so a failed post keeps the typed text
        // for another try.
        activity.getDisposables().add(Completable.fromAction {
            val answer = NetworkClient.post("/portal/gallery/$parentFeedEntity/comments", body)
            // The answer must be a JSON object holding the new comment under "comment"; any other
            // shape throws and goes to the error handler.
            val comment = JsonParser.parseString(answer).asJsonObject.get("comment")
            BackstageDatabase.getInstance().galleryCommentDao().insert(Gson().fromJson(comment, GalleryCommentEntity::class.java))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ binding.commentInput.text.clear() }, ErrorHandlers.DEFAULT))
    }

    private class CommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Replaced as a whole by bind's subscription; each row shows createdBy above the message.
         */
        var comments: List<GalleryCommentEntity> = emptyList()

        override fun getItemCount() = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                        .inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view: View = holder.itemView
            view.findViewById<TextView>(android.R.id.text1).text = comments[position].createdBy
            view.findViewById<TextView>(android.R.id.text2).text = comments[position].message
        }
    }
}
