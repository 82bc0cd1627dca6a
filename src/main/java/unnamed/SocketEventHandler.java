package unnamed;

import java.util.List;
import java.util.Map;

public interface SocketEventHandler {
    void onAbort(q73 socket, y73 event) throws Exception;

    void onBinaryData(q73 socket, y73 event, byte[] data) throws Exception;

    void onBodyChunk(q73 socket, y73 event, byte[] data) throws Exception;

    void onCancel(q73 socket, y73 event) throws Exception;

    void onCredentials(q73 socket, y73 event) throws Exception;

    void onError(q73 socket, Throwable error) throws Exception;

    void onFilterApplied(q73 socket, y73 event, c83 message) throws Exception;

    void onHeadersReceived(q73 socket, Map<String, List<String>> headers) throws Exception;

    void onPing(q73 socket, byte[] data) throws Exception;

    void onProxy(q73 socket, c83 message) throws Exception;

    void onPushPromise(q73 socket, y73 event, c83 message) throws Exception;

    void onRecordEvent(q73 socket, String text, List<String[]> items) throws Exception;

    void onRedirect(q73 socket, c83 message) throws Exception;

    void onRequestBatch(q73 socket, y73 event, List<c83> messages) throws Exception;

    void onRequestEnd(q73 socket, c83 message) throws Exception;

    void onRequestFailed(q73 socket, c83 message) throws Exception;

    void onRequestRejected(q73 socket, k83 state) throws Exception;

    void onRequestStart(q73 socket, c83 message) throws Exception;

    void onRetry(q73 socket, c83 message) throws Exception;

    void onSchedule(q73 socket, et2 kind, Thread thread) throws Exception;

    void onSendCompleted(q73 socket, c83 message) throws Exception;

    void onStart(q73 socket, et2 kind, Thread thread) throws Exception;

    void onStatus(q73 socket, c83 message) throws Exception;

    void onStop(q73 socket, et2 kind, Thread thread) throws Exception;

    void onStreamClosed(q73 socket, c83 message) throws Exception;

    void onStreamOpened(q73 socket, c83 message) throws Exception;

    void onTextMessage(q73 socket, String text) throws Exception;

    void onTransfer(q73 socket, c83 message, c83 otherMessage, boolean flag) throws Exception;
}
