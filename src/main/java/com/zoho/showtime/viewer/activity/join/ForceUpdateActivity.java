/*
 * Shows a mandatory update screen with the new features as a bulleted list and a button that opens
 * the store link from resources. Back sends the task to the background instead of closing the
 * screen. Half a second after creation, a posted Runnable shrinks the feature text if the update
 * button reaches the bottom of the main view.
 */
package com.zoho.showtime.viewer.activity.join;

import com.zoho.showtime.viewer.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.List;


public class ForceUpdateActivity extends BaseActivity {

    public TextView whatsNewText;
    public View updateButtonLayout;
    public View mainView;

    @Override
    public void onBackPressed() {
        // Moving the whole task back keeps this activity on top, so the update screen cannot be
        // dismissed with Back.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getSupportActionBar().hide();
        setContentView(R.layout.force_update_screen);
        mainView = findViewById(R.id.main_view);
        updateButtonLayout = findViewById(R.id.update_version_btn_layout);

        TextView whatsNewHeader = (TextView) findViewById(R.id.update_whats_new_header_text);
        whatsNewText = (TextView) findViewById(R.id.update_whats_new_text);
        whatsNewText.setMovementMethod(new ScrollingMovementMethod());

        // unpack the heads up msg
        List<String> headsUpList = ViewMoteUtil.INSTANCE.getLatestFeatureList();
        // With no entries, the text is removed from the layout, while the header is only made
        // invisible and so keeps its space.
        if((headsUpList==null)||(headsUpList.isEmpty())){
            whatsNewText.setVisibility(View.GONE);
            whatsNewHeader.setVisibility(View.INVISIBLE);
        }
        else{
            for(String headsUpEntry : headsUpList){
                // A space run follows each embedded newline so that continuation lines sit under
                // the bullet; "A\nB" is appended as "*  A\n    B\n".
                headsUpEntry = headsUpEntry.replaceAll("[\\n]", "\n    ");
                whatsNewText.append("*  "+headsUpEntry+"\n");
            }
        }

        // to fix layout when screen is too small
        new Handler().postDelayed(layoutAdjuster, 500L);
    }

    /**
     * Posted with a delay so that layout has run and getTop and getHeight return real sizes. When
     * the button's bottom reaches or passes the main view's height, the text loses the button's
     * measured height.
     */
    public Runnable layoutAdjuster = new Runnable() {
        @Override
        public void run() {
            int viewTop = updateButtonLayout.getTop();
            int viewHeight = updateButtonLayout.getHeight();
            int btnBottom = viewTop + viewHeight;

            if (btnBottom >= mainView.getHeight()) {
                updateButtonLayout.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
                whatsNewText.setHeight(whatsNewText.getHeight() - updateButtonLayout.getMeasuredHeight());
            }
        }
    };

    public void onUpdateClick(View view){
        // open the market link to update the app
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.update_market_link))));
    }
}
