// Stand-in for the closed WMS/PEX push client library: joins/quits a collaboration (a talk's push channel) on
// the stand-in event server, so that its collaboration pushes reach this session.
package unnamed;

import java.util.Hashtable;

public class WmsCollaboration {
    public static void join(String collaborationId, String wmsId, PexEventHandler handler)
            throws WmsCommunicationException, PexException {
        call("join", collaborationId, handler);
    }

    public static void quit(String collaborationId, Hashtable headers, PexEventHandler handler)
            throws WmsCommunicationException, PexException {
        call("quit", collaborationId, handler);
    }

    private static void call(String what, String collaborationId, PexEventHandler handler) throws PexException {
        String sid = WmsPexAdapter.sessionId();
        if (sid == null) {
            throw new PexException(-1, "not connected");
        }
        final String url = "/wms/" + what + "?sid=" + sid + "&chid=" + collaborationId;
        final PexEventHandler eventHandler = handler;
        WmsPexAdapter.daemon(new Runnable() {
            @Override
            public void run() {
                WmsPexAdapter.carry("POST", url, "", null, eventHandler);
            }
        }, "WmsCollaboration").start();
    }
}
