// Stand-in for the closed WMS/PEX push client library: a request could not be sent (e.g. not connected).
package unnamed;

public class PexException extends Exception {
    public int code;
    public String message;

    public PexException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
