// Stand-in for the closed WMS/PEX push client library: one request the adapter carries to the server.
package unnamed;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters keep insertion order for WmsPexAdapter.send to append; only the body constructor
 * creates empty headers.
 */
public class PexRequest {
    public final WmsService service;
    public final String url;
    public final String body;
    public Hashtable<String, String> headers;
    public Hashtable<String, String> cookies = new Hashtable<>();
    public final Map<String, String> parameters = new LinkedHashMap<>();
    public String method = "GET";
    public PexEventHandler eventHandler;

    public PexRequest(WmsService service, String url, Hashtable<String, String> headers) {
        this.service = service;
        this.url = url;
        this.body = null;
        this.headers = headers;
    }

    public PexRequest(WmsService service, String url, String body) {
        this.service = service;
        this.url = url;
        this.body = body;
        this.headers = new Hashtable<>();
    }

    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }
}
