package com.zoho.showtime.viewer.util.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zoho.showtime.viewer.model.AnonymousUser;
import com.zoho.showtime.viewer.model.ShortenedUrlInfo;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.EventServer;

@RunWith(RobolectricTestRunner.class)
public class APIUtilityTest {

    private EventServer server;

    @Before
    public void pointTheAppAtTheStandInServer() throws Exception {
        server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        // Must follow the preference write, because the URL assertion in the first test depends on
        // this order.
        APIUtility.initServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anonymousUserIdComesFromTheConfiguredServer() {
        AnonymousUser user = APIUtility.INSTANCE.getAnonymousUserDetails();

        assertEquals(server.url(), APIUtility.showtimeServerUrl);
        assertEquals(200, user.responseCode);
        assertTrue(user.anonymousUserId.length() > 0);
    }

    @Test
    public void shortenedLinkHostPicksTheDomainAtItsPosition() {
        // A known host yields its domain with isValid set. An unknown host gets index -1 and falls
        // back to the COM domain constant.
        ShortenedUrlInfo eu = APIUtility.validateShortenedUrl(RuntimeEnvironment.getApplication(), "st.vendor-eu.example");
        ShortenedUrlInfo unknown = APIUtility.validateShortenedUrl(RuntimeEnvironment.getApplication(), "elsewhere.example");

        assertEquals(APIUtility.Domain.ZOHO_EU, eu.domain);
        assertTrue(eu.isValid);
        assertEquals(-1, unknown.index);
        assertEquals(APIUtility.Domain.ZOHO_COM, unknown.domain);
    }

    @Test
    public void unreachableServerGivesNoUserAndCode500() {
        // Stopping the server early makes the request fail. The After method then calls stop a
        // second time on the same server.
        server.stop();

        assertNull(APIUtility.INSTANCE.getAnonymousUserDetails());
        // responseCode is a static field, so this reads the status left by the call just above.
        assertEquals(500, APIUtility.responseCode);
    }
}
