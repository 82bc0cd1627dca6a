package unnamed;

import android.view.View;

import com.zoho.showtime.viewer.activity.login.LoginActivity;
import com.zoho.showtime.viewer.fragment.ChatFragment;

/**
 * The chat's login button: a user not allowed to chat signs in first (result to the host, 200).
 */
public class LoginClickListener implements View.OnClickListener {

    private final ChatFragment fragment;

    public LoginClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.startLoginForResult(fragment.getActivity());
    }
}
