/*
 * Binds the account list to rows of layout item_account, each showing an account's display name
 * and email. The marker view is visible only on the row whose zuid equals currentZuId. A tap on a
 * row passes that account to the AccountActionListener. The adapter keeps the list it was given,
 * so changes to that list show only after a notify call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoaccounts.R;

import java.util.ArrayList;

/** Rows of the account chooser: name and email; the current account is marked. */
public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.Holder> {
    public final ArrayList<IAMUser> accounts;
    public final String currentZuId;
    public final AccountActionListener listener;

    public AccountsAdapter(ArrayList<IAMUser> accounts, String currentZuId, AccountActionListener listener) {
        this.accounts = accounts;
        this.currentZuId = currentZuId;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final IAMUser account = accounts.get(position);
        holder.name.setText(account.getDisplayName());
        holder.email.setText(account.getEmail());
        // equals is called on the account's zuid, so that value must not be null; a null
        // currentZuId just matches no row. GONE frees the marker's space on the other rows.
        holder.current.setVisibility(account.getZuid().equals(currentZuId) ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind because recycled holders move between accounts;
        // capturing the final account ties each tap to the data bound here.
        holder.itemView.setOnClickListener(v -> listener.onAccountSelected(account));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Caches the three child views so a bind does not search the row again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView email;
        final View current;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvAccountName);
            email = view.findViewById(R.id.tvAccountEmail);
            current = view.findViewById(R.id.ivCurrentAccount);
        }
    }
}
