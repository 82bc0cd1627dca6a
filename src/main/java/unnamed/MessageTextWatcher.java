/*
 * Keeps the chat fragment's character counter in step with the message box, showing how many
 * characters are left before maxLength.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zoho.showtime.viewer.fragment.ChatFragment;

/**
 * Keeps the chat's counter at the characters left of the message limit.
 */
public class MessageTextWatcher implements TextWatcher {

    private final ChatFragment fragment;

    public MessageTextWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from the whole text on each change, e.g. maxLength 200 with 30 characters
        // typed shows 170.
        fragment.countText.setText(String.valueOf(fragment.maxLength - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
