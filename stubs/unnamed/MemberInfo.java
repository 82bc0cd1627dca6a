// Stand-in for the closed WMS/PEX push client library: a member joining or leaving a collaboration.
package unnamed;

public class MemberInfo {
    public String status;
}
