package com.zoho.backstage.speaker.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {
    @Test
    public void showsTheStoredSpeaker() {
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO UserProfileEntity(id, nameLocale, designation, company) VALUES (?, ?, ?, ?)", new Object[]{"p1", "Ada Lovelace", "Engineer", "Acme"});
        BackstageDatabase.getDb().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO EventMemberEntity(id, event, role, featured, userProfileId, allowParticipation) VALUES (?, ?, ?, 1, ?, 0)",
                new Object[]{"m1", "e1", "SPEAKER", "p1"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Speaker.class)
                .putExtra("eventId", "e1").putExtra("portalId", "p").putExtra("memberId", "m1");
        Speaker speaker = Robolectric.buildActivity(Speaker.class, intent).setup().get();
        assertEquals("Ada Lovelace", ((TextView) speaker.findViewById(R.id.speaker_name)).getText().toString());
        assertEquals("Engineer, Acme", ((TextView) speaker.findViewById(R.id.speaker_work)).getText().toString());
    }
}
