package unnamed;

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** Told when the signed-in user's profile changed (the profile sheet registers itself in ActiveChatHolder). */
public interface ProfileUpdateListener {
    // EditProfileFragment
    void onProfileUpdated(UserProfileEntity userProfile);
}
