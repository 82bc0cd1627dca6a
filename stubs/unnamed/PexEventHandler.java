// Stand-in for the closed WMS/PEX push client library: callbacks for one PexRequest.
package unnamed;

public interface PexEventHandler {
    void onBeforeSend(PexSendInfo sendInfo);

    void onComplete(PexResult result, boolean success);

    void onFailure(PexError error);

    void onProgress(PexResult result);

    void onSuccess(PexResult result);

    void onTimeOut(PexSendInfo sendInfo);
}
