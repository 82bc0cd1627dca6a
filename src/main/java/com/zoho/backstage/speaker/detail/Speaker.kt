package com.zoho.backstage.speaker.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation

import com.zoho.backstage.activity.ImageDialog
import com.zoho.backstage.announcements.AnnouncementActivity
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity

import unnamed.ActivitySpeakerBinding
import unnamed.ActivityViewModelContract
import unnamed.AppIndexingActionInitializer
import unnamed.AvatarAnimationInitializer
import unnamed.AvatarClickListener
import unnamed.BaseActivity
import unnamed.ColorUtils
import unnamed.ErrorLogger
import unnamed.InvalidContextException
import unnamed.MemberIdInitializer
import unnamed.MemberInitializer
import unnamed.ObjectSerializer
import unnamed.Qb
import unnamed.Settings
import unnamed.Sh
import unnamed.SpeakerBindingInitializer
import unnamed.SpeakerContentViewInitializer
import unnamed.SpeakerDetailAdapter
import unnamed.SpeakerOffsetChangedListener
import unnamed.UserProfileInitializer
import unnamed.jy
import unnamed.kQ
import unnamed.mt
import unnamed.oQ

class Speaker : BaseActivity() {

    val memberId: String by ObjectSerializer.lazy(MemberIdInitializer(this))

    private val member: EventMemberEntity by ObjectSerializer.lazy(MemberInitializer(this))

    private val userProfile: UserProfileEntity by ObjectSerializer.lazy(UserProfileInitializer(this))

    private val speaker: ActivitySpeakerBinding by ObjectSerializer.lazy(SpeakerBindingInitializer(this))

    private val contentView: View by ObjectSerializer.lazy(SpeakerContentViewInitializer(this))

    private var avatarVisible: Boolean = false

    private val showAnimation: Animation by ObjectSerializer.lazy(AvatarAnimationInitializer(1, this))

    private val hideAnimation: Animation by ObjectSerializer.lazy(AvatarAnimationInitializer(0, this))

    private val appIndexingAction: kQ by ObjectSerializer.lazy(AppIndexingActionInitializer(this))

    companion object {
        fun launch(context: Context, memberId: String) {
            // Throws InvalidContextException when the context does not resolve to an
            // ActivityViewModelContract.
            val activity = ColorUtils.getActivity(context) as? ActivityViewModelContract
                    ?: throw InvalidContextException()
            // Reopening the speaker already on screen is a no-op, so tapping the same member again
            // neither restarts nor stacks the screen.
            if (activity is Speaker && activity.memberId == memberId) return
            val bundle = Bundle().apply {
                putString("memberId", memberId)
            }
            // The new screen is opened before the current Speaker finishes. This replaces one
            // speaker with another instead of stacking them, and keeps a live activity to start
            // from.
            ObjectSerializer.openActivity(activity, Speaker::class.java, bundle = bundle)
            if (activity is Speaker) {
                activity.finish()
            }
        }
    }

    /**
     * Throws if the current event has no member with this id, because of the non-null assertion.
     */
    private fun queryMember(memberId: String): EventMemberEntity =
            BackstageDatabase.getInstance().eventMemberDao().getMember(memberId, getEventId())!!

    override fun provideContentView(): View {
        return contentView
    }

    /**
     * The avatarVisible guard makes each animation run only on a real change of state, so repeated
     * offset callbacks do not restart it.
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
        speaker.speakerFeatured.text = ObjectSerializer.getLocalizedString("lbl.featured.speaker")
        a(speaker.toolbar)
        speaker.toolbar.setNavigationOnClickListener { onBackPressed() }
        speaker.setMember(member)
        speaker.setUserProfile(userProfile)
        val name = userProfile.getNameLocale()
        speaker.speakerName.text = name
        speaker.speakerTitle.text = name
        speaker.speakerTitle.setTextColor(Settings.getTextColor())
        speaker.toolbar.bringToFront()
        // The avatar starts out shown, so the first collapse of the app bar plays the hide
        // animation.
        avatarVisible = true
        speaker.appBar.a(SpeakerOffsetChangedListener(this))
        val designation = userProfile.getFormattedDesignation()
        if (designation != null) {
            speaker.speakerWork.text = designation
            ObjectSerializer.show(speaker.speakerWork)
        }
        speaker.recyclerView.adapter = SpeakerDetailAdapter(this, getEventId(), member)
        speaker.speakerAvatar.setUserProfile(userProfile)
        if (userProfile.shouldLoadAvatar()) {
            // Preload the avatar image at its original size
            val request = mt.a(this).a(ImageDialog.getImageUrl(userProfile.getAvatar()))
            request.a(jy(request.B, Int.MIN_VALUE, Int.MIN_VALUE))
            speaker.speakerAvatar.setOnClickListener(AvatarClickListener(this))
        }
        // Shared element transitions on the window need API 21 or later.
        if (Build.VERSION.SDK_INT >= 21) {
            window.sharedElementEnterTransition =
                    TransitionInflater
                            .from(this)
                            .inflateTransition(R.transition.shared_element_transition)
        }
        // App indexing failures are logged, not thrown, so the screen still opens. This start is
        // paired with the end call in onDestroy.
        try {
            val q = oQ.a()
            q.b(appIndexingAction)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onBackPressed() {
        // Hides the avatar first so it animates out before the screen closes.
        animateAvatar(false)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> ObjectSerializer.shareEvent(this, getEventId(), null)
            R.id.notification_icon -> startActivity(createIntent(AnnouncementActivity::class.java))
            else -> return false
        }
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun launchActivity(activityClass: Class<out Qb>, sharedViews: Array<Sh<View, String>>?, bundle: Bundle?, requestCode: Int?) {
        ObjectSerializer.startActivity(this, createIntent(activityClass), sharedViews, bundle, requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the app indexing action started in initView. Failures are only logged, so teardown
        // is not interrupted.
        try {
            val q = oQ.a()
            q.a(appIndexingAction)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
