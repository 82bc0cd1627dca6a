package unnamed;

/** Constants of the portal. */
public final class AppConstants {
    // PanelistActivity: the role part of a profile's role details ("<id>&<role>") that marks the event's host
    public static final String HOST_ROLE = "HOST";

    // UnreadCountViewModel: rows per page of a list
    public static final int PAGE_LIMIT = 20;
}
