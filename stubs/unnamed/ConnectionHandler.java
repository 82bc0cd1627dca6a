// Stand-in for the closed WMS/PEX push client library: connection state callbacks.
package unnamed;

import java.util.Hashtable;

public abstract class ConnectionHandler {
    public String getDCLBD() {
        return null;
    }

    public String getDCLPFX() {
        return null;
    }

    public void onBeforeconnect() {
    }

    public void onConnect(String wmsid, String clid, String clienttype, String sid, String szid, Hashtable flags) {
    }

    public void onDisconnect(boolean isForced) {
    }

    public void onNetworkUp() {
    }

    public void onReconnect() {
    }
}
