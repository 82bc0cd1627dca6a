/*
 * Shows the comments for one gallery entity, identified by an id read from the launching intent. A
 * Room Flowable of those comments feeds two consumers: the CommentsBinder view model bound to the
 * layout, and a subscription that keeps a local copy and toggles between the list and an
 * empty-state view. The first-comment and login-prompt overrides reuse the empty-state view model
 * to show localized messages.
 */
package com.zoho.backstage.gallery.comment

import android.os.Bundle
import android.view.View

import com.zoho.backstage.databinding.ActivityGalleryCommentBinding
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.gallery.GalleryCommentEntity

import io.reactivex.Flowable

import unnamed.AndroidUtils
import unnamed.BaseActivity2
import unnamed.CommentsBinder
import unnamed.ErrorHandlers
import unnamed.FlowableOps

class GalleryCommentActivity :
    BaseActivity2() {
    private val parentFeedEntity: String by lazy {
        // This throws if the extra is missing, on first access during setUpViews.
        intent.extras?.getString("com.blog.backstage.parent_gallery_entity")!!
    }

    /**
     * Binding the lazily inflated contentView means binding and contentView refer to the same view
     * tree.
     */
    val binding: ActivityGalleryCommentBinding by lazy {
        ActivityGalleryCommentBinding.bind(
            contentView
        )
    }

    override val contentView: View by lazy {
        View.inflate(this, R.layout.activity_gallery_comment, null)
    }

    private var comments: List<GalleryCommentEntity> = emptyList()

    private val commentsFlowable: Flowable<List<GalleryCommentEntity>> by lazy {
        BackstageDatabase.Companion.getInstance().galleryCommentDao().getComments(parentFeedEntity)
    }

    /**
     * The same empty-state refresh is handed to CommentsBinder, so changes it reports also update
     * the list visibility.
     */
    private val changeListener: () -> Unit = { updateEmptyState() }

    // Shows the list when there are comments, otherwise hides it and shows the empty state
    private fun updateEmptyState() {
        if (comments.isEmpty()) {
            // The empty state is shown only when the list is not already GONE, so repeated empty
            // emissions do nothing.
            if (binding.recyclerView.visibility != View.GONE) {
                AndroidUtils.hide(binding.recyclerView)
                binding.emptyState.viewModel?.visible?.set(true)
            }
        } else {
            AndroidUtils.show(binding.recyclerView)
            binding.emptyState.viewModel?.visible?.set(false)
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        AndroidUtils.bindViewModel(
            binding,
            CommentsBinder(this, parentFeedEntity, commentsFlowable, changeListener)
        )
        // The subscription is added to the activity's disposables, and each emission replaces
        // comments before the view is refreshed.
        getDisposables().add(
            FlowableOps.applySchedulers(FlowableOps.dropBreadcrumb(commentsFlowable))
                .subscribe({
                    comments = it
                    updateEmptyState()
                }, ErrorHandlers.DEFAULT)
        )
    }

    override fun showFirstCommentMessage() {
        super.showFirstCommentMessage()

        // The double-bang throws if the empty-state view model has not been bound yet.
        binding.emptyState.viewModel!!.apply {
            heading.set(AndroidUtils.getLocalizedString("msg.gallery.cmnt.first"))
            // Clearing the description leaves only the heading for the first-comment message.
            description.set(null)
        }
    }

    override fun showLoginPrompt() {
        super.showLoginPrompt()

        binding.emptyState!!.viewModel!!.apply {
            heading.set(AndroidUtils.getLocalizedString("msg.gallery.cmnt.before.login"))
            // The login label is shown with its first character title-cased, and tapping it starts
            // the intent from getOutgoingIntent.
            description.set(AndroidUtils.getLocalizedString("lbl.login")?.replaceFirstChar { it.titlecase() })
            onDescriptionClicked = {
                startActivity(AndroidUtils.getOutgoingIntent(applicationContext, true))
            }
        }
    }

}
