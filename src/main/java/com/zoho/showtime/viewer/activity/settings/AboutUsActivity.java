/*
 * Shows a scrollable about text and two tappable rows: one starts the feedback flow through
 * ViewMoteUtil, the other opens a dialer with a number taken from string resources. onCreate
 * points both rows at the one shared clickListener and builds dialNumberUri, which the listener
 * reads on each dial tap.
 */
package com.zoho.showtime.viewer.activity.settings;

import com.zoho.showtime.viewer.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;


public class AboutUsActivity extends BaseActivity {

    /**
     * Set in onCreate to "tel:" followed by the number resource, so the dial intent carries a
     * phone URI.
     */
    public String dialNumberUri ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.about_dial_layout).setOnClickListener(clickListener);
        findViewById(R.id.about_mail_layout).setOnClickListener(clickListener);
        final TextView textView = (TextView)findViewById(R.id.text_about_us);
        // ScrollingMovementMethod lets the TextView scroll its own text when that text is taller
        // than the view.
        textView.setMovementMethod(new ScrollingMovementMethod());
        dialNumberUri = "tel:"+getString(R.string.about_dial_no_text);

    }

    /**
     * Both rows share this listener, which branches on the clicked view's id; any other id does
     * nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          if(view.getId() == R.id.about_mail_layout){
                ViewMoteUtil.INSTANCE.sendFeedback(AboutUsActivity.this);
            }
            else if(view.getId() == R.id.about_dial_layout){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dialNumberUri));
                // Wrapped in a chooser titled by intent_dial_text, so the user picks the dialing
                // app.
                startActivity(Intent.createChooser(intent, getString(R.string.intent_dial_text)));
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
