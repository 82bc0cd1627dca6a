/*
 * Maps the server's JSON answer to a UserProfileEntity by reading string fields from its nested
 * profile object.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.functions.Function;

/** The server's answer {"profile": {...}} as the stored profile (keyed by the account's zuid). */
public final class ProfileResultMapper implements Function<JsonObject, UserProfileEntity> {
    // ProfileEditActivity
    public static final ProfileResultMapper INSTANCE = new ProfileResultMapper();

    @Override
    public UserProfileEntity apply(JsonObject answer) {
        // If the answer has no profile member, this is null and the first text call throws
        // NullPointerException.
        JsonObject profile = answer.getAsJsonObject("profile");
        String name = text(profile, "name");
        // The arguments go in the order zuid, name, name, lastName, designation, company, image,
        // so the one name value fills two slots.
        return new UserProfileEntity(text(profile, "zuid"), name, name, text(profile, "lastName"),
                text(profile, "designation"), text(profile, "company"), text(profile, "image"));
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        // A missing or JSON-null field becomes null; a number comes back as its text, for example
        // 5 as "5".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
