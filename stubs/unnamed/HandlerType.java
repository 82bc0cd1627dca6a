// Stand-in for the closed WMS/PEX push client library: the kinds of handler the adapter accepts.
package unnamed;

public enum HandlerType {
    COLLABORATION
}
