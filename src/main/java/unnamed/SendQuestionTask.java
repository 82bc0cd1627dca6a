package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.AudienceInfo;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

/**
 * Sends the anonymous viewer's display name and/or e-mail to the server and hands the
 * AudienceInfo reply (or null) to the listener.
 */
public class SendQuestionTask extends AsyncTask<Void, Void, AudienceInfo> {

    public interface SendQuestionListener {
        void onResult(Object result);
    }

    private final String userName;
    private final String emailId;
    private SendQuestionListener sendListener;

    public SendQuestionTask(String userName, String emailId) {
        this.userName = userName;
        this.emailId = emailId;
    }

    public void setSendListener(SendQuestionListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Sends the details; once the server has taken them the pending-change flag is cleared.
     */
    public static AudienceInfo buildAudienceInfo(String userName, String emailId) {
        AudienceInfo audienceInfo = APIUtility.INSTANCE.sendAnonymousUserDetails(userName, emailId);
        if (audienceInfo != null && audienceInfo.getResponseCode() == 200) {
            ViewMoteUtil.INSTANCE.annonUserDetailsChanged(false);
        }
        return audienceInfo;
    }

    @Override
    protected AudienceInfo doInBackground(Void... params) {
        return buildAudienceInfo(userName, emailId);
    }

    @Override
    protected void onPostExecute(AudienceInfo audienceInfo) {
        if (sendListener != null) {
            sendListener.onResult(audienceInfo);
        }
    }
}
