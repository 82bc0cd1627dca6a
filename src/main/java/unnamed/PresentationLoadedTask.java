package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlidesResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

/**
 * Once the slideshow has loaded: saves the slides the presenter has already shown (params[0] =
 * talk id) in the local store.
 */
public class PresentationLoadedTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        String presentationId = TalkDetails.INSTANCE.talk != null ? TalkDetails.INSTANCE.talk.getResourceId() : null;
        CompletedSlidesResponse response = APIUtility.INSTANCE.getCompletedSlidesInfo(params[0], presentationId);
        if (response != null && response.completedSlides != null) {
            LocalTalkStore.getInstance().saveCompletedSlides(response.completedSlides, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), presentationId);
        }
        return null;
    }
}
