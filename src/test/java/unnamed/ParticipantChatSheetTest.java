package unnamed;

import static com.zoho.backstage.PortalTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.EventData;
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.EventServer;

/** The on-air direct chat sheet of event 3001 (portal 1001), opened by the signed-in account in a joined session. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantChatSheetTest {
    private EventServer server;

    @Before
    public void openTheEvent() throws Exception {
        server = PortalTestServer.start();
        PortalTestServer.signIn();
        new EventData.Builder().setPortalId("1001").setEventId("3001").build(null);
        new EventDetailsResponse(new EventDetailsResponse.Event("3001"), null);
        for (String table : new String[]{"ProfileMetas", "JoinSessionDetailsResponse", "DirectChatEntity"}) {
            BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
        }
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO ProfileMetas(id, name) VALUES (?, ?), (?, ?)", new Object[]{"p2", "Olga", "p3", "Ada"});
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO JoinSessionDetailsResponse(id, sessionType) VALUES (?, ?)", new Object[]{"js1", "SESSION"});
    }

    @After
    public void stopServer() {
        PortalTestServer.stop(server);
    }

    private static ParticipantChatSheet open(String profileId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ParticipantChatSheet sheet = new ParticipantChatSheet();
        Bundle arguments = new Bundle();
        arguments.putString("profileId", profileId);
        sheet.setArguments(arguments);
        sheet.show(host.getSupportFragmentManager(), "chat");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return ((TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void aStoredChatLoadsItsMessages() throws Exception {
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO DirectChatEntity(profileId, wmsChatId) VALUES (?, ?)", new Object[]{"p2", "9101"});
        ParticipantChatSheet sheet = open("p2");
        await(() -> sheet.chatListAdapter.getItemCount() == 1);
        assertEquals("Olga", ((TextView) sheet.getBaseBinding().getRoot().findViewById(R.id.fragment_participant_chat_name_tv)).getText().toString());
        assertEquals("See you at the booth", row(sheet.getBaseBinding().fragmentParticipantChatRv, 0));
    }

    @Test
    public void aMessageTypedInANewChatReachesTheServerAndShows() throws Exception {
        ParticipantChatSheet sheet = open("p3");
        await(() -> sheet.getWmsChatId() != null);
        assertEquals(sheet.getWmsChatId(), BackstageDatabase.getDb().directChatDao().getDirectChat("p3").getWmsChatId());

        sheet.getBaseBinding().fragmentParticipantChatMsgEt.setText("Hello Ada");
        sheet.getBaseBinding().fragmentParticipantChatSendIv.performClick();
        await(() -> sheet.chatListAdapter.getItemCount() == 1);

        assertEquals("Hello Ada", row(sheet.getBaseBinding().fragmentParticipantChatRv, 0));
        assertEquals("", sheet.getBaseBinding().fragmentParticipantChatMsgEt.getText().toString());
        assertEquals(View.GONE, sheet.getBaseBinding().fragmentParticipantChatSendMsgPb.getVisibility());
        List<JsonObject> stored = server.rows("channelMessages");
        JsonObject sent = stored.get(stored.size() - 1);
        assertEquals("Hello Ada", sent.get("message").getAsString());
        assertEquals(sheet.getWmsChatId(), sent.get("chatId").getAsString());
        assertEquals("5001", sent.get("sender").getAsString());
        assertEquals("js1", sent.getAsJsonObject("extraProps").get("joinSessionId").getAsString());
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        ParticipantChatSheet sheet = open("p3");
        await(() -> sheet.getWmsChatId() != null);
        sheet.getBaseBinding().fragmentParticipantChatMsgEt.setText("   ");
        sheet.getBaseBinding().fragmentParticipantChatSendIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("   ", sheet.getBaseBinding().fragmentParticipantChatMsgEt.getText().toString());
        assertEquals(1, server.rows("channelMessages").size());
    }

    @Test
    public void aSendTheServerRefusesShowsWhy() throws Exception {
        ParticipantChatSheet sheet = open("p3");
        await(() -> sheet.getWmsChatId() != null);
        PortalTestServer.stop(server);
        sheet.getBaseBinding().fragmentParticipantChatMsgEt.setText("Hello Ada");
        sheet.getBaseBinding().fragmentParticipantChatSendIv.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, sheet.getBaseBinding().fragmentParticipantChatSendMsgPb.getVisibility());
        assertEquals(0, sheet.chatListAdapter.getItemCount());
    }

    @Test
    public void closeDismissesTheSheet() {
        ParticipantChatSheet sheet = open("p2");
        sheet.getBaseBinding().fragmentParticipantChatCloseIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
