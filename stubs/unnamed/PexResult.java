// Stand-in for the closed WMS/PEX push client library: a reply; response is {"d": "<the server's JSON body>"}.
package unnamed;

public class PexResult {
    public Object response;

    public PexResult(Object response) {
        this.response = response;
    }
}
