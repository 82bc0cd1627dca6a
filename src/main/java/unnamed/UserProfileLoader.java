package unnamed;

import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** The signed-in user's stored profile (keyed by the account's zuid); null when signed out or not stored. */
public final class UserProfileLoader {
    // AccountSettings
    public static UserProfileEntity load(String eventId, String portalId, UserProfileDao dao) {
        IAMUser user = IAMOAuth2SDK.getInstance(AppContextHolder.getContext()).getCurrentUser();
        return user == null ? null : dao.findById(user.getZuid());
    }
}
