/*
 * Plain data holder for one broadcast plugin entry: its key, session, token, ids and numeric type
 * and role values.
 */
package com.zoho.showtime.viewer.model.broadcast;

public class BroadcastPlugin {

    public String apiKey;

    public String sessionId;

    public String token;

    public String talkId;

    public String id;

    public int type;

    public int pluginRole;

    public int talkRole;
}
