// Stand-in for the closed WMS/PEX push client library: receives collaboration pushes.
package unnamed;

import java.util.Hashtable;

/**
 * Subclasses implement all three callbacks; none has a default body.
 */
public abstract class CollaborationHandler {
    public abstract void onMemberIn(String chid, String wmsId, String name, MemberInfo member);

    public abstract void onMemberOut(String chid, String wmsId, String name, MemberInfo member);

    public abstract void onMessage(String chid, String sender, String dname, String msgType, Object msg, String smid,
                                   String encKey, String time, Boolean isEncrypted, String info, Object data,
                                   String topic, Hashtable flags);
}
