// Stand-in for the closed WMS/PEX push client library: custom (private) messages and status codes.
package unnamed;

public abstract class MessageHandler {
    public abstract void onCustomMessage(Object msg);

    public abstract void onMessage(Integer mtype, Object msg);
}
