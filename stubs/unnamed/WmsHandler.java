// Stand-in for the closed WMS/PEX push client library: its process-wide initialiser (nothing to set up here).
package unnamed;

public class WmsHandler {
    public static void init() {
    }
}
