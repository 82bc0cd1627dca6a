// Stand-in for the closed accounts sign-in SDK: the data-centre details of a signed-in user (one local centre).
package unnamed;

public class DclData {
    private final String location;

    private DclData(String location) {
        this.location = location;
    }

    public static DclData getDclData(String zuid, String location) {
        return zuid == null ? null : new DclData(location);
    }

    /** Blank: the app keeps the domain it already selected. */
    public String getBaseDomain() {
        return "";
    }

    public boolean isPfx() {
        return false;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "DclData(" + location + ")";
    }
}
