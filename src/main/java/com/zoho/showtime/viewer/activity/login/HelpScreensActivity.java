package com.zoho.showtime.viewer.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.showtime.viewer.activity.join.NewJoinByActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

/**
 * Target of NewLoginActivity's viewer://view_help_screens/ link: marks the help as shown and, when
 * the extra load_join_screen asks for it, goes on to the join screen.
 */
public class HelpScreensActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMoteUtil.setHelpScreenShown(true);
        if (getIntent().getBooleanExtra("load_join_screen", true)) {
            startActivity(new Intent(this, NewJoinByActivity.class));
        }
        finish();
    }
}
