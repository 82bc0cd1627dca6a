/*
 * An activity that only runs the base onCreate and sets no content view.
 */
package com.zoho.accounts.zohoaccounts;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GoogleNativeSignInActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }
}
