/*
 * Exception for a disabled permission; its message reads "Permission <name> disabled".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDisabledException extends Exception {
    public PermissionDisabledException(String permission) {
        super("Permission " + permission + " disabled");
        Intrinsics.checkNotNullParameter(permission, "permission");
    }
}
