package com.zoho.showtime.viewer.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.StringIds;

public class AboutUsActivity extends BaseActivity {

    public String dialNumberUri ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about_us_layout);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(IdRes.about_dial_layout).setOnClickListener(clickListener);
        findViewById(IdRes.about_mail_layout).setOnClickListener(clickListener);
        final TextView textView = (TextView)findViewById(IdRes.text_about_us);
        textView.setMovementMethod(new ScrollingMovementMethod());
        // The "tel:" scheme is what makes Uri.parse produce a dial URI. The value is built once
        // here and read on every click.
        dialNumberUri = "tel:"+getString(StringIds.about_dial_no_text);

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          if(view.getId() == IdRes.about_mail_layout){
                ViewMoteUtil.INSTANCE.sendFeedback(AboutUsActivity.this);
            }
            else if(view.getId() == IdRes.about_dial_layout){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dialNumberUri));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call. The chooser lets them pick which dialer app to use.
                startActivity(Intent.createChooser(intent, getString(StringIds.intent_dial_text)));
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means this screen shows no options menu.
        return false;
    }
}
