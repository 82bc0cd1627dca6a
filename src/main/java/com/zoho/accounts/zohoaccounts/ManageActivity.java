package com.zoho.accounts.zohoaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.AccountActionListener;
import unnamed.AccountsAdapter;
import unnamed.AccountsHandler;
import unnamed.AccountsStore;
import unnamed.ActivityPermissions;
import unnamed.AddAccountClickListener;
import unnamed.CompatActivity;
import unnamed.ContextPermissionChecker;
import unnamed.IntentStack;
import unnamed.UserAccount;

public class ManageActivity extends CompatActivity {
    public AccountsAdapter adapter = null; public ArrayList<UserAccount> accounts;
    public ProgressBar progressBar;

    public static void refreshAccounts(ManageActivity activity) {
        activity.reloadAccounts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage); String title = getIntent().getStringExtra("TITLE");
        if (title == null) { title = getString(R.string.account_chooser_title); } if (getCompatActionBar() != null) { getCompatActionBar().setTitle(
                title); getCompatActionBar().setDisplayHomeAsUp(true); }
        progressBar = (ProgressBar) findViewById(R.id.pbProgress); FloatingActionButton addAccountButton =
                (FloatingActionButton) findViewById(R.id.fabAddAccount);
        addAccountButton.setOnClickListener(new AddAccountClickListener(this));
        AccountsHandler iamInstance = AccountsHandler.getInstance(this); UserAccount currentAccount = AccountsHandler.getInstance(getApplicationContext()).getCurrentUser(); String currentZuId =
                currentAccount != null ? currentAccount.zuid : null; accounts = new ArrayList<UserAccount>();
        adapter = new AccountsAdapter( accounts, currentZuId, new AccountActionListener( this, currentZuId, iamInstance) );
        RecyclerView accountsListView = (RecyclerView) findViewById(R.id.rvAccountsList);
        accountsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        accountsListView.setAdapter(adapter); reloadAccounts();
    }

    @Override
    public boolean onNavigateUpPressed() {
        finish(); Intent upIntent = getParentIntent();
        if (upIntent != null) {
            if (shouldRecreateTask(upIntent)) { IntentStack stackBuilder = IntentStack.create(ManageActivity.this);
                createNavigateUpStack(stackBuilder); prepareNavigateUpStack(stackBuilder); if (stackBuilder.intents.isEmpty()) { throw new IllegalStateException(
                            "No intents added to TaskStackBuilder; cannot startActivities"); }
                Intent[] intents = (Intent[]) stackBuilder.intents.toArray(new Intent[stackBuilder.intents.size()]);
                intents[0] = new Intent( intents[0] ).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME); ContextPermissionChecker.startActivities(
                        stackBuilder.sourceContext, intents, null); try { ActivityPermissions.finishAffinity(this); } catch (
                        IllegalStateException e) {
                    finish();
                } } else {
                navigateUpToParent(upIntent); } return true; } return false;
    }

    public final void reloadAccounts() { progressBar.setVisibility(View.VISIBLE); accounts.clear(); AccountsStore instance =
            AccountsStore.getInstance(ManageActivity.this); accounts.addAll(instance.getAllAccounts());
        adapter.observable.notifyChanged(); progressBar.setVisibility(View.GONE); if (accounts.isEmpty()) { Intent intent = new Intent();
            intent.putExtra("ALL_REMOVED", true); setResult(RESULT_OK, intent); finish(); }
    }
}
