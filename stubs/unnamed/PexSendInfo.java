// Stand-in for the closed WMS/PEX push client library: what is about to be sent, for onBeforeSend/onTimeOut.
package unnamed;

public class PexSendInfo {
    public final String method;
    public final String url;

    public PexSendInfo(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
