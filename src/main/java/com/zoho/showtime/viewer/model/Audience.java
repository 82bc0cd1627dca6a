/*
 * Holds one audience member of a session, read from JSON through Gson's @SerializedName keys, with
 * helpers that choose a display name, user id and audience id from overlapping fields. equals,
 * hashCode and compareTo all rest on audienceInfoId alone, so sets, maps and sorted lists treat
 * two records with the same audienceInfoId as one. isMe and getDisplayName also read state from
 * ViewMoteUtil.INSTANCE.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.R;

import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.LogMessageBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class for Audience
 */

public class Audience implements Comparable<Audience> {

    /**
     * Values stored in status, from -2 to 5; this class tests only BLOCKED_BY_PRESENTER, in
     * validAudience and getStatusMessage.
     */
    public static final int JOIN = 0;
    public static final int PARTICIPATE = 1;
    public static final int QUIT_BY_AUDIENCE = 2;
    public static final int BLOCKED_BY_PRESENTER = -2;
    public static final int REGISTERED = -1;
    public static final int FORCE_QUIT = 3;
    public static final int QUIT_BY_PRESENTER = 4;
    public static final int RECORDING_SHARED_BY_PRESENTER = 5;

    /**
     * Two forms of the mapping id: getAudienceId chooses between them, and isMe compares only the
     * plain one.
     */
    public String audienceTalkMappingId;
    public String encryptedAudienceTalkMappingId;

    /**
     * These four start as empty strings rather than null, but a setter or the deserializer can
     * still store null, so getDisplayName and isGuest check for it.
     */
    @SerializedName("email")
    public String email = "";
    @SerializedName("zuid")
    public String zuid = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("guestName")
    public String guestName = "";

    @SerializedName("audienceInfoId")
    public long audienceInfoId;
    @SerializedName("id")
    public long id;
    @SerializedName("talkId")
    public String talkId;
    @SerializedName("presenter")
    public String presenter;

    public String talk;
    public long time;

    public int guestCount;
    public int status;

    public String lastUpdatedTime;
    public String sessionMemberId;

    public String collaborationId = "";
    @SerializedName("anonymousId")
    public String anonymousId;
    @SerializedName("userId")
    public String userId;

    /**
     * A null audience counts as valid; only status BLOCKED_BY_PRESENTER makes it invalid.
     */
    public static boolean validAudience(Audience checkAudience) {
        if (checkAudience != null && checkAudience.status == BLOCKED_BY_PRESENTER)
            return false;
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Audience) && (this.audienceInfoId == ((Audience) obj).audienceInfoId);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, e.g. 0x100000002
        // gives 1 ^ 2 = 3, so equal ids give equal hashes as equals requires.
        return (int) (audienceInfoId ^ (audienceInfoId >>> 32));
    }

    public String getAudienceId() {
        // The plain mapping id is returned only when BuildUtils.backstage is set and no encrypted
        // id exists; in every other case the encrypted id goes to VmLog.e and is returned, even if
        // it is null.
        if (BuildUtils.backstage && encryptedAudienceTalkMappingId == null) {
            return audienceTalkMappingId;
        }
        VmLog.e(Audience.class.getSimpleName(), LogMessageBuilder.begin("encryptedAudienceTalkMappingId = ").append(encryptedAudienceTalkMappingId).toString());
        return encryptedAudienceTalkMappingId;
    }

    public long getAudienceInfoId() {
        return audienceInfoId;
    }

    public String getCollaborationId() {
        return collaborationId;
    }

    /**
     * Picks name if non-empty, else guestName even when that is empty; ViewMoteUtil's guest name
     * is used only when guestName is null, so name "" with guestName "" yields "".
     */
    public String getDisplayName() {

        if (name != null && name.length() > 0) {
            return name;
        } else if (guestName != null) {
            return guestName;
        } else {
            return ViewMoteUtil.INSTANCE.getGuestName();
        }
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPresenter() {
        return presenter;
    }

    /**
     * Any status other than BLOCKED_BY_PRESENTER, REGISTERED and the quit values included, yields
     * R.string.me_entered.
     */
    public int getStatusMessage() {
        if (status != BLOCKED_BY_PRESENTER)
            return R.string.me_entered;
        else {
            return R.string.trainer_blocked_you;
        }
    }

    public String getTalkId() {
        return talkId;
    }

    public String getUserId() {
        // This getter writes state: when userId is null or empty it copies anonymousId into it,
        // and later reads return that copy.
        if (userId == null || userId.length() == 0) {
            userId = anonymousId;
        }
        return userId;
    }

    public boolean isGuest() {
        return this.name == null || this.name.length() == 0;
    }

    public boolean isMe() {
        // String.valueOf turns a null audienceTalkMappingId into the text "null", so the
        // comparison still runs.
        return ViewMoteUtil.INSTANCE.getAudienceTalkMappingId().equals(String.valueOf(audienceTalkMappingId));

    }

    public void setAudienceInfoId(long audienceInfoId) {
        this.audienceInfoId = audienceInfoId;
    }

    public void setCollaborationId(String collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.begin("[name:").append(name).append(", zuid:").append(zuid).append(", aID:").append(audienceInfoId).append(", status:"), status, "]");
    }

    @Override
    public int compareTo(Audience another) {

        return Long.compare(this.audienceInfoId, another.audienceInfoId);
    }
}
