// Stand-in for the closed WMS/PEX push client library's service entry (the app logs it as "ZohoService"):
// disconnect() ends the push session; serialize(Object) writes a value as JSON the way the library sends it.
package unnamed;

import com.google.gson.Gson;

public class ObjectSerializer {
    public static void disconnect() {
        WmsPexAdapter.disconnect();
    }

    public static String serialize(Object value) {
        return new Gson().toJson(value);
    }
}
