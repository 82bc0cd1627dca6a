/*
 * Kotlin lambda that takes a Boolean, stores it as the activity's menuEnabled flag and invalidates
 * the options menu only when the flag differs from optionsMenuShown, which avoids rebuilding a
 * menu that is already in the right state.
 */
package com.zoho.backstage.accountSettings.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileEditFlagListener extends Lambda implements Function1 {
    public final ProfileEditActivity activity;

    public ProfileEditFlagListener(ProfileEditActivity profileEditActivity) {
        super(1);
        this.activity = profileEditActivity;
    }

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        ProfileEditActivity profileEditActivity = this.activity;
        profileEditActivity.menuEnabled = booleanValue;
        // Example: true while optionsMenuShown is false invalidates the menu, and true while it is
        // already true does nothing; false works the same way in reverse.
        if (booleanValue) {
            if (!profileEditActivity.optionsMenuShown) {
                profileEditActivity.invalidateOptionsMenu();
            }
        } else if (profileEditActivity.optionsMenuShown) {
            profileEditActivity.invalidateOptionsMenu();
        }
        // Returns Unit because a Function1 must return a value.
        return Unit.INSTANCE;
    }
}
