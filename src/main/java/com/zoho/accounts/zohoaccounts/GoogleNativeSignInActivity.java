package com.zoho.accounts.zohoaccounts;

import android.os.Bundle;

import unnamed.CompatActivity;

public class GoogleNativeSignInActivity extends CompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }
}
