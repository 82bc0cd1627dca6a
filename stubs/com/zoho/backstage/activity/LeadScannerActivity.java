// Stand-in for the portal's lead scanner screen (camera/QR scanning of a badge), absent from the project: the
// screen LeadsScanActivity opens; it only shows nothing and closes.
package com.zoho.backstage.activity;

import android.app.Activity;
import android.os.Bundle;

public class LeadScannerActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }
}
