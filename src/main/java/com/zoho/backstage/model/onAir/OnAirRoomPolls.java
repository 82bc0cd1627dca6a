package com.zoho.backstage.model.onAir;

import unnamed.FormDatas;

/** A poll of the on-air room: its state, its form (base64 protobuf) and the user's saved answers. */
public final class OnAirRoomPolls {
    private String id;
    private String name;
    private int state;
    private String formBytesString;
    private FormDatas formDatas;
    private boolean isPollAnswered;

    public String getId() {
        return id;
    }

    // PollsAdapter
    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getFormBytesString() {
        return formBytesString;
    }

    public FormDatas getFormDatas() {
        return formDatas;
    }

    public boolean isPollAnswered() {
        return isPollAnswered;
    }

    // PollResponseHandler
    public void setPollAnswered(boolean pollAnswered) {
        isPollAnswered = pollAnswered;
    }
}
