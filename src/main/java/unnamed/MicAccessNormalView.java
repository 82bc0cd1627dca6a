/*
 * Wraps the normal (non-modal) mic banner's layout: bind looks up the title, message and action
 * views once, and clicks on the action are forwarded to the attached MicAccessController.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;

/**
 * The mic banner (normal form) bound to its layout: title, message and action texts; the action
 * goes to the controller.
 */
public class MicAccessNormalView {

    public final View root;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView actionText;
    // The same views under the names other screens use.
    public final TextView titleView, modalTitleText, micStatusText;
    public final TextView subtitleView, subtitleText, modalMessageText, micMessageText;
    public final TextView buttonView, modalActionText, micActionText;
    private boolean broadcastTalk;
    private MicAccessController controller;
    private boolean resumeEnabled;

    private MicAccessNormalView(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.mic_access_title_text);
        messageText = root.findViewById(R.id.mic_access_message_text);
        actionText = root.findViewById(R.id.mic_access_action_text);
        // Every alias points at one of the three looked-up views; nothing extra is found or
        // inflated, so changes through any alias land on the same view.
        titleView = modalTitleText = micStatusText = titleText;
        subtitleView = subtitleText = modalMessageText = micMessageText = messageText;
        buttonView = modalActionText = micActionText = actionText;
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller is read at click time, so one set after bind still receives taps;
                // with none set the tap is ignored.
                if (controller != null) {
                    controller.onActionClicked();
                }
            }
        });
    }

    public static MicAccessNormalView bind(View root) {
        return new MicAccessNormalView(root);
    }

    public void setController(MicAccessController controller) {
        this.controller = controller;
        // setResumeEnabled only stores the flag; the resume call fires here, so the flag must be
        // true before the controller is attached.
        if (resumeEnabled && controller != null) {
            controller.resume();
        }
    }

    public void setResumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
    }

    /** A broadcast talk has no mic to ask for: the action is hidden. */
    public void setBroadcastTalk(boolean broadcastTalk) {
        this.broadcastTalk = broadcastTalk;
        // GONE removes the action from layout; passing false brings it back as VISIBLE.
        actionText.setVisibility(broadcastTalk ? View.GONE : View.VISIBLE);
    }

    public void setVisible(boolean visible) {
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
