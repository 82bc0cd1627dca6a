// Stand-in for the closed WMS/PEX push client library: a failed reply; errorData "rm" holds the server's error JSON.
package unnamed;

import java.util.Hashtable;

public class PexError {
    public int code;
    public String message;
    public Hashtable errorData = new Hashtable();

    public PexError(int code, String message, String rm) {
        this.code = code;
        this.message = message;
        errorData.put("rm", rm == null ? "" : rm);
    }

    public String describe() {
        return "[" + code + "] " + message + " " + errorData;
    }
}
