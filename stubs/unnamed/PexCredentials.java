// Stand-in for the closed WMS/PEX push client library: who connects (sent to the stand-in server on connect).
package unnamed;

public abstract class PexCredentials {
    public String token;
    public String userAgent;

    protected PexCredentials(String token) {
        this.token = token;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /** The credential kind the stand-in server is told: anon, authtoken or oauth. */
    public abstract String type();
}
