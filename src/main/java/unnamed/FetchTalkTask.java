package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.util.api.APIUtility;

/**
 * On opening the live screen: loads the talk's likes (params[0] = talk id) into the local store,
 * so the like counts and icons are right from the first slide.
 */
public class FetchTalkTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        String presentationId = TalkDetails.INSTANCE.talk != null ? TalkDetails.INSTANCE.talk.getResourceId() : null;
        AudienceLikes audienceLikes = APIUtility.INSTANCE.getAudienceLikes(params[0], presentationId);
        if (audienceLikes != null) {
            LocalTalkStore.getInstance().setTotalAudienceLikes(audienceLikes);
        }
        return null;
    }
}
