/*
 * A Robolectric test of PrivateChannelList.transform on two channels parsed with plain Gson. The
 * channels must keep their order and names, and a channel sent with isPublic true must come out
 * private. transform must also store both wmsChatIds in the chat_preferences shared preferences,
 * under a key built from the event id.
 */
package com.zoho.backstage.model.networkResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.backstage.model.discussions.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivateChannelListTest {
    @Test
    public void parsedChannelsArePrivateAndTheirChatsAreKept() {
        List<Channel> channels = new Gson().fromJson("{\"privateChannels\":["
                + "{\"id\":\"c1\",\"name\":\"Speakers\",\"event\":\"3001\",\"wmsChatId\":\"w1\",\"isPublic\":true},"
                + "{\"id\":\"c2\",\"name\":\"Crew\",\"event\":\"3001\",\"wmsChatId\":\"w2\"}]}", PrivateChannelList.class).transform();

        assertEquals(2, channels.size());
        assertEquals("Speakers", channels.get(0).getName());
        assertFalse(channels.get(0).isPublic());
        // For event 3001 the key is wmsChatIds__3001, and its set holds w1 and w2.
        assertEquals(new HashSet<>(Arrays.asList("w1", "w2")), RuntimeEnvironment.getApplication()
                .getSharedPreferences("chat_preferences", Context.MODE_PRIVATE).getStringSet("wmsChatIds__3001", null));
    }
}
