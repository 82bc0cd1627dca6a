// Stand-in for the closed WMS/PEX push client library: connection options (kept, not interpreted).
package unnamed;

public class WmsConfig {
    public long flags;

    public WmsConfig(int flags) {
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "WmsConfig(" + flags + ")";
    }
}
