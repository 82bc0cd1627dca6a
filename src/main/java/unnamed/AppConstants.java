package unnamed;

/** Fixed values of the portal. */
public final class AppConstants {
    // UnreadCountViewModel: rows per page of a list
    public static final int PAGE_LIMIT = 20;
}
