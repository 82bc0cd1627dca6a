/*
 * Payload of a realtime collaboration message, with one field per kind of object the message can
 * carry, from talks and polls to questions, chat, likes and audiences. Gson fills only the fields
 * whose keys appear in the JSON, so the rest stay null. model, state and action are plain strings
 * describing the message, and toString logs only model and action.
 */
package com.zoho.showtime.viewer.model.pex;

import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.chat.Chat;
import com.zoho.showtime.viewer.model.chat.ChatGroup;
import com.zoho.showtime.viewer.model.chat.ChatMember;
import com.zoho.showtime.viewer.model.likeinfo.Like;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollOption;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.poll.PollSetting;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.Vote;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

public class Data {

    public String model;
    public String state;
    public String action;
    public String talkId;

    public RunningTalk runningTalk;
    public List<Talk> talks;

    public List<PollSetting> pollSettings;

    /**
     * The JSON keys question and answer fill audienceQuestion and presenterAnswer, so renaming
     * these fields does not change parsing.
     */
    @SerializedName("question")
    public AudienceQuestion audienceQuestion;

    @SerializedName("answer")
    public PresenterAnswer presenterAnswer;

    public Vote vote;

    @SerializedName("accessRequest")
    public AccessRequest accessRequest;

    /**
     * The plural key pollRuntimeDetails maps to one PollRuntimeDetail object, not a list.
     */
    @SerializedName("pollRuntimeDetails")
    public PollRuntimeDetail pollRuntimeDetail;

    public Poll poll;
    public List<PollOption> pollOptions;
    public PollResult pollResult;
    public Chat chat;
    public ChatGroup chatGroup;
    public List<ChatMember> chatMembers;
    public Like like;
    public String qaSessionAnswerId;
    public String deletedBy;
    /**
     * Two Audience fields sit side by side, filled from the keys talkAudience and audience
     * respectively.
     */
    public Audience talkAudience;
    public Audience audience;
    public Session session;

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.start("[model")
                .append(" = ").append(model)
                .append(", action")
                .append(" = "), action, "]");
    }
}
