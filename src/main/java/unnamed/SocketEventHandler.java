package unnamed;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;

public interface SocketEventHandler {
    void onAbort(WebSocket socket, WebSocketException event) throws Exception;

    void onBinaryData(WebSocket socket, WebSocketException event, byte[] data) throws Exception;

    void onBodyChunk(WebSocket socket, WebSocketException event, byte[] data) throws Exception;

    void onCancel(WebSocket socket, WebSocketException event) throws Exception;

    void onCredentials(WebSocket socket, WebSocketException event) throws Exception;

    void onError(WebSocket socket, Throwable error) throws Exception;

    void onFilterApplied(WebSocket socket, WebSocketException event, WebSocketFrame message) throws Exception;

    void onHeadersReceived(WebSocket socket, Map<String, List<String>> headers) throws Exception;

    void onPing(WebSocket socket, byte[] data) throws Exception;

    void onProxy(WebSocket socket, WebSocketFrame message) throws Exception;

    void onPushPromise(WebSocket socket, WebSocketException event, WebSocketFrame message) throws Exception;

    void onRecordEvent(WebSocket socket, String text, List<String[]> items) throws Exception;

    void onRedirect(WebSocket socket, WebSocketFrame message) throws Exception;

    void onRequestBatch(WebSocket socket, WebSocketException event, List<WebSocketFrame> messages) throws Exception;

    void onRequestEnd(WebSocket socket, WebSocketFrame message) throws Exception;

    void onRequestFailed(WebSocket socket, WebSocketFrame message) throws Exception;

    void onRequestRejected(WebSocket socket, WebSocketState state) throws Exception;

    void onRequestStart(WebSocket socket, WebSocketFrame message) throws Exception;

    void onRetry(WebSocket socket, WebSocketFrame message) throws Exception;

    void onSchedule(WebSocket socket, ThreadType kind, Thread thread) throws Exception;

    void onSendCompleted(WebSocket socket, WebSocketFrame message) throws Exception;

    void onStart(WebSocket socket, ThreadType kind, Thread thread) throws Exception;

    void onStatus(WebSocket socket, WebSocketFrame message) throws Exception;

    void onStop(WebSocket socket, ThreadType kind, Thread thread) throws Exception;

    void onStreamClosed(WebSocket socket, WebSocketFrame message) throws Exception;

    void onStreamOpened(WebSocket socket, WebSocketFrame message) throws Exception;

    void onTextMessage(WebSocket socket, String text) throws Exception;

    void onTransfer(WebSocket socket, WebSocketFrame message, WebSocketFrame otherMessage, boolean flag) throws Exception;
}
