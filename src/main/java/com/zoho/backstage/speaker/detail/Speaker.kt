/*
 * Shows one event member's details. It reads the "memberId" extra, loads that member for the
 * current event, loads the member's user profile, and binds both into an inflated layout. The
 * avatar fades in and out as the app bar collapses and expands. Every lookup is lazy and asserted
 * non-null, so a missing extra or record throws the first time it is touched. A Firebase
 * app-indexing view action starts in initView and ends in onDestroy, and any failure in either is
 * only logged.
 */
package com.zoho.backstage.speaker.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.util.Pair

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.builders.Actions

import com.zoho.backstage.activity.ImageDialog
import com.zoho.backstage.announcements.AnnouncementActivity
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity

import unnamed.ActivitySpeakerBinding
import unnamed.ActivityViewModelContract
import unnamed.BaseActivity
import unnamed.ContextUtils
import unnamed.ErrorLogger
import unnamed.InvalidContextException
import unnamed.Settings
import unnamed.SpeakerDetailAdapter
import unnamed.launchActivity
import unnamed.shareEvent
import unnamed.show
import unnamed.startActivityWithOptions
import unnamed.translate

class Speaker : BaseActivity() {

    /**
     * A missing "memberId" extra throws on first access. This can happen inside launch when it
     * compares ids with a running instance.
     */
    val memberId: String by lazy { intent.getStringExtra("memberId")!! }

    /**
     * Queried on first access, which in practice is initView, so the database read runs on the
     * thread that calls initView.
     */
    private val member: EventMemberEntity by lazy { queryMember(memberId) }

    /**
     * Depends on member, so it triggers that query too. Both the member's userProfileId and the
     * profile lookup must be non-null.
     */
    private val userProfile: UserProfileEntity by lazy { BackstageDatabase.getInstance().userProfileDao().findById(member.userProfileId!!)!! }

    private val speaker: ActivitySpeakerBinding by lazy { ActivitySpeakerBinding(null, View.inflate(this, R.layout.activity_speaker, null)) }

    private val contentView: View by lazy { speaker.root }

    /**
     * Records whether the avatar is currently shown, so animateAvatar only animates on a change.
     * initView sets it to true to match the expanded layout.
     */
    private var avatarVisible: Boolean = false

    private val showAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_in) }

    private val hideAnimation: Animation by lazy { AnimationUtils.loadAnimation(this, android.R.anim.fade_out) }

    /**
     * Lazy, so the same Action instance is passed to both start and end.
     */
    private val appIndexingAction: Action by lazy { Actions.newView(userProfile.nameLocale.orEmpty(), ImageDialog.getImageUrl(userProfile.getAvatar())) }

    companion object {
        /**
         * Throws InvalidContextException if the context's activity is not an
         * ActivityViewModelContract.
         */
        fun launch(context: Context, memberId: String) {
            val activity = ContextUtils.findActivity(context) as? ActivityViewModelContract
                    ?: throw InvalidContextException()
            // Reopening the member already on screen does nothing.
            if (activity is Speaker && activity.memberId == memberId) return
            val bundle = Bundle().apply {
                putString("memberId", memberId)
            }
            activity.launchActivity(Speaker::class.java, bundle = bundle)
            // When one speaker screen opens another, the old one is finished so the back stack
            // does not grow with each hop.
            if (activity is Speaker) {
                activity.finish()
            }
        }
    }

    private fun queryMember(memberId: String): EventMemberEntity =
            BackstageDatabase.getInstance().eventMemberDao().getMember(memberId, getEventId())!!

    override fun provideContentView(): View {
        return contentView
    }

    /**
     * Only a change of state animates, so repeated calls with the same flag, such as every scroll
     * callback, do not restart the fade.
     */
    fun animateAvatar(animate: Boolean) {
        when {
            animate && !avatarVisible -> {
                speaker.speakerAvatar.startAnimation(showAnimation)
                speaker.speakerAvatar.visibility = View.VISIBLE
                avatarVisible = true
            }
            !animate && avatarVisible -> {
                speaker.speakerAvatar.startAnimation(hideAnimation)
                speaker.speakerAvatar.visibility = View.INVISIBLE
                avatarVisible = false
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        speaker.speakerFeatured.text = "lbl.featured.speaker".translate()
        setSupportActionBar(speaker.toolbar)
        speaker.toolbar.setNavigationOnClickListener { onBackPressed() }
        speaker.setMember(member)
        speaker.setUserProfile(userProfile)
        val name = userProfile.nameLocale
        speaker.speakerName.text = name
        speaker.speakerTitle.text = name
        speaker.speakerTitle.setTextColor(Settings.instance.textColor())
        speaker.toolbar.bringToFront()
        avatarVisible = true
        // The offset runs from 0 when expanded down to -totalScrollRange when collapsed. With a
        // range of 300, offset -299 gives 1 and shows the avatar, while -300 gives 0 and hides it.
        speaker.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset -> animateAvatar(offset + appBar.totalScrollRange > 0) })
        val designation = userProfile.getFormattedDesignation()
        // Without a designation, the work line keeps whatever visibility the layout gives it.
        if (designation != null) {
            speaker.speakerWork.text = designation
            speaker.speakerWork.show()
        }
        speaker.recyclerView.adapter = SpeakerDetailAdapter(this, getEventId(), member)
        speaker.speakerAvatar.setUserProfile(userProfile)
        if (userProfile.shouldLoadAvatar()) {
            // Preload the avatar image at its original size
            val request = Glide.with(this).load(ImageDialog.getImageUrl(userProfile.getAvatar()))
            request.preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            // The tap-to-enlarge listener is attached only when the profile has an avatar to load.
            speaker.speakerAvatar.setOnClickListener { ImageDialog(this, ImageDialog.getImageUrl(userProfile.getAvatar())).show() }
        }
        // Shared element transitions need API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            window.sharedElementEnterTransition =
                    TransitionInflater
                            .from(this)
                            .inflateTransition(R.transition.shared_element_transition)
        }
        try {
            val q = FirebaseUserActions.getInstance()
            q.start(appIndexingAction)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * The toolbar's navigation button routes here too, so the avatar fades out on every back
     * action.
     */
    override fun onBackPressed() {
        animateAvatar(false)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.speaker, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Shares the event, not this speaker.
            R.id.menu_item_share -> shareEvent(this, getEventId(), null)
            R.id.notification_icon -> startActivity(createIntent(AnnouncementActivity::class.java))
            else -> return false
        }
        // True marks the item as handled, and unknown ids return false.
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun launchActivity(activityClass: Class<out Activity>, sharedViews: Array<Pair<View, String>>?, bundle: Bundle?, requestCode: Int?) {
        startActivityWithOptions(this, createIntent(activityClass), sharedViews, bundle, requestCode)
    }

    /**
     * If initView never ran, reading appIndexingAction here evaluates the lazy chain and queries
     * the database.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val q = FirebaseUserActions.getInstance()
            q.end(appIndexingAction)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
