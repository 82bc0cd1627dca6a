/*
 * Holds the speaker screen's views, found once by id, together with the member and user profile
 * being shown. setMember stores the member and shows the featured label only for a featured
 * member. setUserProfile only stores the profile; nothing here writes the name, title or work text
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** Binding of layout activity_speaker: the speaker's header (avatar, featured label for a featured member, name, designation) over the detail list. */
public class ActivitySpeakerBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final AvatarView speakerAvatar;
    public final TextView speakerFeatured;
    public final TextView speakerName;
    public final TextView speakerTitle;
    public final TextView speakerWork;
    public final RecyclerView recyclerView;
    /**
     * Public and writable, so assigning it directly skips the featured label update that setMember
     * performs.
     */
    public EventMemberEntity member;
    public UserProfileEntity userProfile;

    public ActivitySpeakerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        appBar = root.findViewById(R.id.app_bar);
        toolbar = root.findViewById(R.id.toolbar);
        speakerAvatar = root.findViewById(R.id.speaker_avatar);
        speakerFeatured = root.findViewById(R.id.speaker_featured);
        speakerName = root.findViewById(R.id.speaker_name);
        speakerTitle = root.findViewById(R.id.speaker_title);
        speakerWork = root.findViewById(R.id.speaker_work);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    // Speaker
    public void setMember(EventMemberEntity member) {
        this.member = member;
        // member must not be null; GONE rather than INVISIBLE frees the label's space when the
        // member is not featured.
        speakerFeatured.setVisibility(member.getFeatured() ? View.VISIBLE : View.GONE);
    }

    // Speaker
    public void setUserProfile(UserProfileEntity userProfile) {
        this.userProfile = userProfile;
    }
}
