// Stand-in for the closed accounts sign-in SDK: its store of signed-in accounts (here only the local account).
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AccountsStore {
    private static final AccountsStore INSTANCE = new AccountsStore();

    public static AccountsStore getInstance(Context context) {
        return INSTANCE;
    }

    public List<IAMUser> getAllAccounts() {
        List<IAMUser> accounts = new ArrayList<>();
        if (IAMOAuth2SDK.signedIn != null) accounts.add(IAMOAuth2SDK.signedIn);
        return accounts;
    }
}
