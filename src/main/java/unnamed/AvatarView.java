package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** A profile's avatar: named for the profile's full name. */
public class AvatarView extends AppCompatImageView {
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // EditProfileActivity
    public void setUserProfile(UserProfileEntity profile) {
        setContentDescription(profile == null ? null : profile.getName() + (profile.getLastName() == null ? "" : " " + profile.getLastName()));
    }
}
