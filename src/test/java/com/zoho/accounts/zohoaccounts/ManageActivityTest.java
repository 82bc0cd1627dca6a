/*
 * Robolectric tests of ManageActivity's account list. With no signed-in account the activity
 * finishes at once with RESULT_OK and ALL_REMOVED set true; after a sign-in made from system
 * properties, the list shows one row with that account's e-mail and the activity stays open. The
 * @After method signs out and clears those properties, so each test starts with no account.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IAMOAuth2SDK;
import unnamed.IamLogoutHelper;

/** The account chooser lists the signed-in accounts; with none left it returns ALL_REMOVED. */
@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    @After
    public void signOut() {
        // A null user and an empty listener: the logout's outcome is ignored, as the test only
        // needs the state reset.
        IamLogoutHelper.logout(RuntimeEnvironment.getApplication()).logout(null, new IAMOAuth2SDK.LogoutListener() {
            @Override public void onLogoutFailed() { }
            @Override public void onLogoutSuccess() { }
        });
        System.clearProperty("signin.zuid");
        System.clearProperty("signin.token");
        System.clearProperty("signin.email");
    }

    @Test
    public void withoutAccountsItReturnsAllRemoved() {
        ManageActivity activity = Robolectric.buildActivity(ManageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("ALL_REMOVED", false));
    }

    @Test
    public void listsTheSignedInAccount() {
        // These properties are set before presentLoginScreen and cleared again in signOut, so they
        // hold the account only for this test.
        System.setProperty("signin.zuid", "42");
        System.setProperty("signin.token", "t0k");
        System.setProperty("signin.email", "ann@local");
        IAMOAuth2SDK.getInstance(RuntimeEnvironment.getApplication()).presentLoginScreen(null, null);

        ManageActivity activity = Robolectric.buildActivity(ManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAccountsList);
        // Without an explicit measure and layout the RecyclerView creates no child rows in the
        // test, so getChildAt(0) would find none.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ann@local", ((TextView) list.getChildAt(0).findViewById(R.id.tvAccountEmail)).getText().toString());
        assertEquals(false, activity.isFinishing());
    }
}
