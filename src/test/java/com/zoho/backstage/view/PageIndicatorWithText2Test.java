/*
 * Checks that PageIndicatorWithText2 follows the page count of the ViewPager2 it is attached to.
 * With eight pages it shows a position text and hides its dot indicator; with three it does the
 * reverse. The count changes after attaching, so the indicator must react to the adapter's change
 * notifications.
 */
package com.zoho.backstage.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageIndicatorWithText2Test {
    /**
     * An adapter whose page count the test sets directly; every page is a blank view, since only
     * the count matters.
     */
    static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;
        @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // -1 is MATCH_PARENT; ViewPager2 requires its pages to fill it.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(view) {};
        }
        @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}
        @Override public int getItemCount() { return count; }
    }

    @Test
    public void moreThanFivePagesShowPositionText() {
        PageIndicatorWithText2 indicator = new PageIndicatorWithText2(RuntimeEnvironment.getApplication());
        ViewPager2 pager = new ViewPager2(RuntimeEnvironment.getApplication());
        Pages pages = new Pages();
        pager.setAdapter(pages);
        indicator.setViewPager2(pager);
        // Set after setViewPager2, so the text can only come from the change notification.
        pages.count = 8;
        pages.notifyDataSetChanged();
        // The first page, counted from one, of eight.
        assertEquals("1/8", indicator.getTextView().getText().toString());
        assertEquals(View.GONE, indicator.getIndicatorView().getVisibility());
        pages.count = 3;
        pages.notifyDataSetChanged();
        assertEquals(View.GONE, indicator.getTextView().getVisibility());
        assertEquals(View.VISIBLE, indicator.getIndicatorView().getVisibility());
    }
}
