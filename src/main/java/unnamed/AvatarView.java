package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.zoho.backstage.activity.ImageDialog;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** A profile's avatar: the profile's photo (a plain placeholder without one), named for the profile's full name. */
public class AvatarView extends AppCompatImageView {
    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // EditProfileActivity, Speaker: the photo from the address the screens use for it (Speaker.initView)
    public void setUserProfile(UserProfileEntity profile) {
        setContentDescription(profile == null ? null : profile.getName() + (profile.getLastName() == null ? "" : " " + profile.getLastName()));
        if (profile != null && profile.shouldLoadAvatar()) {
            Glide.with(getContext()).load(ImageDialog.getImageUrl(profile.getAvatar()))
                    .placeholder(R.drawable.default_profile_bg).error(R.drawable.default_profile_bg).into(this);
        } else {
            Glide.with(getContext()).clear(this);
            setImageResource(R.drawable.default_profile_bg);
        }
    }
}
