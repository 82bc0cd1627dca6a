package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.yalantis.ucrop.UCropActivity;
import com.zoho.backstage.PortalTestServer;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.EventData;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;
import com.zoho.showtime.viewer.SeededTalk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.EventServer;

/** The profile sheet of event 3001 of portal 1001 (the event entered), shown over a portal screen for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {
    private EventServer server;
    private BaseActivity host;
    private EditProfileFragment sheet;

    @Before
    public void openTheSheet() throws Exception {
        server = PortalTestServer.start();
        PortalTestServer.signIn();
        BackstageDatabase.getInstance().userProfileDao().insert(new UserProfileEntity("5001", "Ann", "Ann", "Lee", "Engineer", "Acme", null));
        // Builds the event data for event 3001 of portal 1001 with a null argument, so the sheet
        // has an event entered. The returned value is not kept.
        new EventData.Builder().setEventId("3001").setPortalId("1001").build(null);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Shows the sheet in the host's fragment manager and idles the main looper, so the transaction
     * commits and the binding's views exist before tests read them through the sheet field.
     */
    private EditProfileFragment open() {
        sheet = new EditProfileFragment();
        sheet.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @After
    public void stopServer() {
        PortalTestServer.stop(server);
    }

    @Test
    public void showsTheStoredProfile() {
        open();
        assertEquals("Ann", sheet.baseBinding.firstNameInput.getText().toString());
        assertEquals("Acme", sheet.baseBinding.companyInput.getText().toString());
        // The seeded profile has a null image, so the delete control stays hidden.
        assertEquals(View.GONE, sheet.baseBinding.activityEditProfileDeleteTv.getVisibility());
    }

    @Test
    public void closingSavesTheEditedNameToTheServerAndTheDatabase() {
        open();
        sheet.baseBinding.firstNameInput.setText("Anna");
        // The back button starts the save. The assertions run after a single idle, so the server
        // row and the database row must already hold the new name by then.
        sheet.baseBinding.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna", server.rows("profiles").get(0).get("name").getAsString());
        assertEquals("Anna", BackstageDatabase.getInstance().userProfileDao().findById("5001").getName());
        // Closing also removes the sheet from its host.
        assertFalse(sheet.isAdded());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraPhotoIsCroppedUploadedAndShown() throws Exception {
        open();
        // The camera permission is granted so that the take-photo choice can start the camera
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sheet.baseBinding.cameraButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(host).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF287828);
        // Writes the photo to the path the sheet gave for the camera image, then reports success
        // with null data, as a camera does when it writes to a given path.
        try (FileOutputStream out = new FileOutputStream(sheet.getCameraImagePath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);

        // Waits for the crop intent, which the sheet starts after it gets the camera result.
        SeededTalk.runUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(host).getNextStartedActivityForResult().intent;
        // Only create() runs. The result code and intent the cropper has set by then are fed back
        // to the host as the crop result.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(host).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        SeededTalk.runUntil(() -> sheet.getUserProfile().getImage() != null);
        // The image id the server recorded must be the one held in the sheet's profile and in the
        // database row.
        assertEquals(server.rows("profileImages").get(0).get("imageId").getAsString(), sheet.getUserProfile().getImage());
        assertEquals(sheet.getUserProfile().getImage(), BackstageDatabase.getInstance().userProfileDao().findById("5001").getImage());
        assertEquals(View.VISIBLE, sheet.baseBinding.activityEditProfileDeleteTv.getVisibility());
        SeededTalk.runUntil(() -> sheet.baseBinding.avatarView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) sheet.baseBinding.avatarView.getDrawable()).getBitmap();
        // The fill 0xFF287828 may shift slightly after JPEG compression. The mask keeps the high
        // four bits of each colour channel, so 28, 78 and 28 become 20, 70 and 20. The centre
        // pixel avoids any edge effects.
        assertEquals(0xFF207020, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xFFF0F0F0); // the photo, as its JPEG keeps it
    }

    @Test
    public void anUploadedPhotoIsDeletedAfterConfirming() {
        // A row for 5001 with image 7 is inserted before the sheet opens, so the sheet is expected
        // to start with an uploaded image.
        BackstageDatabase.getInstance().userProfileDao().insert(new UserProfileEntity("5001", "Ann", "Ann", "Lee", "Engineer", "Acme", "7"));
        open().baseBinding.activityEditProfileDeleteTv.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SeededTalk.runUntil(() -> sheet.getUserProfile().getImage() == null);
        assertTrue(server.rows("profiles").get(0).get("image").isJsonNull());
        assertEquals(View.GONE, sheet.baseBinding.activityEditProfileDeleteTv.getVisibility());
    }
}
