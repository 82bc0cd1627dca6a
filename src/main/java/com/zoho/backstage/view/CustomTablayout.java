package com.zoho.backstage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/** The portal's tab strip: one tab per title it is given. */
public class CustomTablayout extends TabLayout {
    public CustomTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // PollsActivity
    public void setTabText(List<String> titles) {
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title));
        }
    }
}
