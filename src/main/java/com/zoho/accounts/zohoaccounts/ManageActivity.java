/*
 * Shows the stored accounts in a RecyclerView and lets the user add accounts or act on listed
 * ones. onCreate sets the title from the "TITLE" extra or a default string, connects the add
 * button, and builds the adapter and AccountActionListener with the current user's zuid. It then
 * fills the list through reloadAccounts. The adapter holds the same ArrayList as the accounts
 * field, so a refresh clears and refills that list and then notifies the adapter. Once no accounts
 * remain, the activity returns RESULT_OK with ALL_REMOVED and closes. Up navigation finishes the
 * screen and goes to the declared parent, building a new task when the parent belongs elsewhere.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.AccountActionListener;
import unnamed.AccountsAdapter;
import unnamed.IAMOAuth2SDK;
import unnamed.AccountsStore;
import unnamed.AddAccountClickListener;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.IAMUser;

public class ManageActivity extends AppCompatActivity {
    /**
     * accounts is the list the adapter displays and must be changed in place. Assigning a new list
     * would leave the adapter showing the old one.
     */
    public AccountsAdapter adapter = null; public ArrayList<IAMUser> accounts;
    public ProgressBar progressBar;

    /**
     * Static entry point that lets code holding the activity trigger a refresh.
     */
    public static void refreshAccounts(ManageActivity activity) {
        activity.reloadAccounts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage); String title = getIntent().getStringExtra("TITLE");
        // The title falls back to the default string when no "TITLE" extra was passed. The up
        // arrow is shown only if the theme provides an action bar.
        if (title == null) { title = getString(R.string.account_chooser_title); } if (getSupportActionBar() != null) { getSupportActionBar().setTitle(
                title); getSupportActionBar().setDisplayHomeAsUpEnabled(true); }
        progressBar = (ProgressBar) findViewById(R.id.pbProgress); FloatingActionButton addAccountButton =
                (FloatingActionButton) findViewById(R.id.fabAddAccount);
        addAccountButton.setOnClickListener(new AddAccountClickListener(this));
        // currentZuId stays null when no user is signed in, and both the adapter and the action
        // listener receive that value.
        IAMOAuth2SDK iamInstance = IAMOAuth2SDK.getInstance(this); IAMUser currentAccount = IAMOAuth2SDK.getInstance(getApplicationContext()).getCurrentUser(); String currentZuId =
                currentAccount != null ? currentAccount.getZuid() : null; accounts = new ArrayList<IAMUser>();
        // The adapter gets the empty list here; reloadAccounts fills it after the RecyclerView is
        // wired up.
        adapter = new AccountsAdapter( accounts, currentZuId, new AccountActionListener( this, currentZuId, iamInstance) );
        RecyclerView accountsListView = (RecyclerView) findViewById(R.id.rvAccountsList);
        accountsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        accountsListView.setAdapter(adapter); reloadAccounts();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This activity is finished before the parent intent is resolved. With no parent declared,
        // the method returns false and navigation stops there.
        finish(); Intent upIntent = getSupportParentActivityIntent();
        if (upIntent != null) {
            // When the parent must run in a new task, a back stack is built from the parent chain.
            // An empty stack leaves nothing to start and throws.
            if (supportShouldUpRecreateTask(upIntent)) { TaskStackBuilder stackBuilder = TaskStackBuilder.create(ManageActivity.this);
                onCreateSupportNavigateUpTaskStack(stackBuilder); onPrepareSupportNavigateUpTaskStack(stackBuilder); if (stackBuilder.getIntentCount() == 0) { throw new IllegalStateException(
                            "No intents added to TaskStackBuilder; cannot startActivities"); }
                Intent[] intents = stackBuilder.getIntents();
                // The first intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME so the rebuilt stack
                // replaces the task and Back leads to the home screen.
                intents[0] = new Intent( intents[0] ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME); ContextCompat.startActivities(
                        ManageActivity.this, intents, null); try { ActivityCompat.finishAffinity(this); } catch (
                        IllegalStateException e) {
                    finish();
                } } else {
                // Same-task parent: navigate up directly.
                supportNavigateUpTo(upIntent); } return true; } return false;
    }

    /**
     * The progress bar is shown and hidden within this single synchronous call.
     */
    public final void reloadAccounts() { progressBar.setVisibility(View.VISIBLE); accounts.clear(); AccountsStore instance =
            AccountsStore.getInstance(ManageActivity.this); accounts.addAll(instance.getAllAccounts());
        // After the last account is removed the list is empty, so the caller receives RESULT_OK
        // with ALL_REMOVED=true and this screen closes.
        adapter.notifyDataSetChanged(); progressBar.setVisibility(View.GONE); if (accounts.isEmpty()) { Intent intent = new Intent();
            intent.putExtra("ALL_REMOVED", true); setResult(RESULT_OK, intent); finish(); }
    }
}
