package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.Pair;

/** JSON helpers of the portal's requests. */
public final class StringNormalizer {
    // EditProfileActivity: a JSON object of (name, value) pairs
    public static JsonObject jsonObjectOf(Pair<String, ?>[] pairs) {
        JsonObject object = new JsonObject();
        for (Pair<String, ?> pair : pairs) {
            object.add(pair.getFirst(), new Gson().toJsonTree(pair.getSecond()));
        }
        return object;
    }
}
