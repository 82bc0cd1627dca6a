/*
 * Activity that adds nothing to ShareBaseActivity except its full-screen share layout, which it
 * sets as the content view after the base onCreate runs.
 */
package com.zoho.backstage.activity;

import android.os.Bundle;

import com.zoho.backstage.integration.vsmcamp.R;

import java.util.LinkedHashMap;

import unnamed.ShareBaseActivity;

public final class FullScreenShareActivity extends ShareBaseActivity {
    public FullScreenShareActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_share);
    }
}
