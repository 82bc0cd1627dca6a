// Stand-in for the closed WMS/PEX push client library: the stand-in server could not be reached.
package unnamed;

public class WmsCommunicationException extends Exception {
    public WmsCommunicationException(String message) {
        super(message);
    }
}
