package com.zoho.backstage.accountSettings.edit;

import unnamed.LambdaBase;
import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class ProfileEditFlagListener extends LambdaBase implements OneArgFunction {
    public final ProfileEditActivity activity;

    public ProfileEditFlagListener(ProfileEditActivity profileEditActivity) {
        super(1);
        this.activity = profileEditActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument fails here on unboxing.
        boolean booleanValue = (Boolean) obj;
        ProfileEditActivity profileEditActivity = this.activity;
        // The flag is stored first, and the menu is invalidated only when it differs from whether
        // the menu is currently shown, so repeated equal values never rebuild it.
        profileEditActivity.menuEnabled = booleanValue;
        if (booleanValue) {
            if (!profileEditActivity.optionsMenuShown) {
                profileEditActivity.invalidateOptionsMenu();
            }
        } else if (profileEditActivity.optionsMenuShown) {
            profileEditActivity.invalidateOptionsMenu();
        }
        return UnitValue.INSTANCE;
    }
}
