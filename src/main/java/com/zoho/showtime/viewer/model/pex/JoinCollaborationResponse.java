/*
 * Result of joining a collaboration, optionally bundling like data, presented slides and running
 * talk data, each read from its own JSON key.
 */
package com.zoho.showtime.viewer.model.pex;

import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.likeinfo.AudienceLikes;
import com.zoho.showtime.viewer.model.slideinfo.CompletedSlidesResponse;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import com.google.gson.annotations.SerializedName;

public class JoinCollaborationResponse extends ViewerResponse {

    public String status;

    @SerializedName("likeData")
    public AudienceLikes totalAudienceLikes;

    @SerializedName("presentedSlidesData")
    public CompletedSlidesResponse completedSlidesResponse;

    @SerializedName("runningTalkData")
    public AudiencePresenterInfo runningTalkData;


    /**
     * @return true when other lists should clear their data and
     * fetch it freshly.
     */
    public boolean requiresRefresh() {
        // Only a non-null status with no bundled data skips the refresh; a null status, or any
        // payload present, reaches the reset below.
        if(status != null && totalAudienceLikes == null && completedSlidesResponse == null && runningTalkData == null){
            return false;
        }
        // Clears the shared freshQuestionsLoaded flag on every call that returns true, so even
        // asking the question changes global state.
        ViewMoteUtil.INSTANCE.freshQuestionsLoaded = false;
        return true;
    }
}
