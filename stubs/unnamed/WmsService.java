// Stand-in for the closed WMS/PEX push client library: the service code a connection is made for.
package unnamed;

public class WmsService {
    public static final WmsService DEFAULT = new WmsService("ST");

    public final String code;

    public WmsService(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
