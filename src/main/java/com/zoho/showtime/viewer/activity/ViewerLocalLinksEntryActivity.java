/*
 * Forwards a link to ViewerLinkEntryActivity and then finishes. It logs the incoming intent and
 * builds a fresh intent that copies only the action and data URI, so the original intent's extras
 * and flags are not carried over.
 */
package com.zoho.showtime.viewer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.showtime.viewer.util.common.VmLog;

public class ViewerLocalLinksEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            VmLog.e(ViewerLocalLinksEntryActivity.class.getSimpleName(), getIntent().toString());
            Intent i = new Intent(ViewerLocalLinksEntryActivity.this, ViewerLinkEntryActivity.class);
            i.setAction(getIntent().getAction());
            i.setData(getIntent().getData());
            VmLog.i("ViewerLocalLinksEntryActivity", "Uri = " + getIntent().getData());
            startActivity(i);
        }
        finish();
    }
}
