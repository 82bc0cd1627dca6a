/*
 * Drives the account settings screen and two profile editors under Robolectric, against a local
 * event server and a seeded database. Setup starts the server and points the app's server URL
 * preference at it. It then signs in by setting account system properties before asking the
 * sign-in SDK to present its login, and stores a profile row for that account. Teardown clears the
 * properties and stops the server. Tests open screens with the same event and portal extras, act
 * on menus, dialogs and buttons, and check the database, the server's stored rows and the started
 * intents, using await for background work.
 */
package com.zoho.backstage.accountSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zoho.backstage.PortalTestServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCropActivity;
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.activity.EditProfileActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import standin.EventServer;
import unnamed.ChatRepository;
import unnamed.IAMOAuth2SDK;

/** The portal's account settings and its profile editor, opened for event 3001 of portal 1001 by the local account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Started fresh before each test and stopped after it. Tests read its stored rows to see what
     * the app sent.
     */
    private EventServer server;

    @Before
    public void signInWithAStoredProfile() throws Exception {
        // The server URL preference is written before any screen opens, so that the app's requests
        // reach this server.
        server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        System.setProperty("signin.zuid", "5001");
        System.setProperty("signin.name", "Local Viewer");
        System.setProperty("signin.email", "viewer@local.test");
        System.setProperty("signin.token", "local-viewer-token");
        IAMOAuth2SDK.getInstance(RuntimeEnvironment.getApplication()).presentLoginScreen(null, null);
        // The row's first value matches signin.zuid, so it is the signed-in account's profile.
        // Tests look it up by that same id after saving.
        BackstageDatabase.getInstance().userProfileDao().insert(new UserProfileEntity("5001", "Ann", "Ann", "Lee", "Engineer", "Acme", null));
    }

    @After
    public void stopServer() {
        // Every property set in setup is cleared, so the next test signs in only with its own
        // values.
        for (String key : new String[] {"signin.zuid", "signin.name", "signin.email", "signin.token"}) System.clearProperty(key);
        server.stop();
    }

    /**
     * Both extras go on every screen opened here. setup() drives the activity through create,
     * start, resume and visible, so its views are laid out before the test acts.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("eventId", "3001").putExtra("portalId", "1001");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void showsTheStoredProfileAndFetchesTheEventChats() throws Exception {
        AccountSettings settings = open(AccountSettings.class);
        // The pager's first page holds the name as its first child, showing the seeded first and
        // last names joined by a space.
        ViewGroup page = (ViewGroup) settings.getBinding().viewPager.getChildAt(0);
        assertEquals("Ann Lee", ((TextView) page.getChildAt(0)).getText().toString());
        ArrayList<View> title = new ArrayList<>();
        settings.getBinding().toolbar.findViewsWithText(title, settings.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        // The cast requires the toolbar background to be a plain ColorDrawable. The title view is
        // found by its text because the toolbar creates that view itself.
        int bar = ((ColorDrawable) settings.getBinding().toolbar.getBackground()).getColor();
        // calculateContrast needs an opaque background. It returns a ratio from 1 (same colour) to
        // 21 (black on white), and the title must reach at least 4.5.
        assertTrue(ColorUtils.calculateContrast(((TextView) title.get(0)).getCurrentTextColor(), bar) >= 4.5); // the title reads on its bar
        // Chats arrive from the server in the background, so the test waits until exactly one sits
        // in the repository's shared list.
        await(() -> ChatRepository.chats.size() == 1);
        assertEquals("Local Events lobby", ChatRepository.chats.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void editOpensTheProfileEditorOfTheSameEvent() {
        AccountSettings settings = open(AccountSettings.class);
        shadowOf(settings).clickMenuItem(R.id.edit);
        // The edit item starts the editor with a plain start, so its intent is the next started
        // one, and the event id must carry over.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3001", started.getStringExtra("eventId"));
    }

    @Test
    public void signOutAsksFirstThenSignsOut() {
        AccountSettings settings = open(AccountSettings.class);
        shadowOf(settings).clickMenuItem(R.id.sign_out);
        // The sign out item only opens a confirmation dialog. Nothing changes until its positive
        // button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to sign out?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button before the signed-out user and the finishing
        // screen are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IAMOAuth2SDK.getInstance(settings).getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void offlineSignOutOnlyShowsNoInternet() {
        AccountSettings settings = open(AccountSettings.class);
        // A null active network makes the screen treat the device as offline. Sign out then shows
        // a toast instead of the dialog, and the user stays signed in.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(settings).clickMenuItem(R.id.sign_out);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(IAMOAuth2SDK.getInstance(settings).isUserSignedIn());
    }

    @Test
    public void anEditedNameIsSavedToTheServerAndTheDatabase() throws Exception {
        ProfileEditActivity editor = open(ProfileEditActivity.class);
        assertEquals("Ann", editor.getBinding().profileForm.firstNameInput.getText().toString());
        editor.getBinding().profileForm.firstNameInput.setText("Anna");
        shadowOf(editor).clickMenuItem(R.id.save);
        // The save writes to the server and to the database in the background. Waiting on the
        // database row and then reading the server row checks both. The unchanged last name and
        // the event id must travel with the new first name.
        await(() -> "Anna".equals(BackstageDatabase.getInstance().userProfileDao().findById("5001").getName()));
        JsonObject saved = server.rows("profiles").get(0);
        assertEquals("Anna", saved.get("name").getAsString());
        assertEquals("Lee", saved.get("lastName").getAsString());
        assertEquals("3001", saved.get("eventId").getAsString());
    }

    @Test
    public void anEmptyFirstNameShowsTheMessageAndSavesNothing() {
        ProfileEditActivity editor = open(ProfileEditActivity.class);
        editor.getBinding().profileForm.firstNameInput.setText("");
        shadowOf(editor).clickMenuItem(R.id.save);
        // Idling lets any posted save work run first, so an empty profiles table means nothing was
        // sent, not that nothing was sent yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First name cannot be empty", editor.getBinding().profileForm.errorMessage.getText().toString());
        assertTrue(server.rows("profiles").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheGalleryIsCroppedStoredAndShownInBothEditors() throws Exception {
        // Native graphics mode gives bitmaps real pixels. The colour checks and the decoded size
        // of the upload rely on this.
        ProfileEditActivity editor = open(ProfileEditActivity.class);
        // The first upload goes through the newer editor, whose avatar view is also its photo
        // button.
        upload(editor, editor.getBinding().profileForm.avatar, 0xFF287828);
        // Once the stored image id is set, the server must hold exactly one image row, and its id
        // must equal the stored one.
        await(() -> BackstageDatabase.getInstance().userProfileDao().findById("5001").getImage() != null);
        List<JsonObject> images = server.rows("profileImages");
        assertEquals(1, images.size());
        assertEquals(images.get(0).get("imageId").getAsString(), BackstageDatabase.getInstance().userProfileDao().findById("5001").getImage());
        // The 8 by 8 photo keeps its size through cropping: the row reports width 8 and the
        // uploaded bytes decode to height 8.
        assertEquals("8", images.get(0).get("width").getAsString());
        byte[] uploaded = Base64.getDecoder().decode(images.get(0).get("data").getAsString());
        assertEquals(8, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getHeight());
        shows(editor.getBinding().profileForm.avatar, 0xFF287828);

        // The older editor, opened afterwards, must show the photo the newer one uploaded. Its own
        // upload must then replace that photo.
        EditProfileActivity older = open(EditProfileActivity.class);
        shows(older.getBinding().avatarView, 0xFF287828);
        upload(older, older.getBinding().editImageButton, 0xFF2858B8);
        shows(older.getBinding().avatarView, 0xFF2858B8);
    }

    /** Picks a one-colour photo from the gallery through the editor's photo button, crops it and uploads it. */
    private static void upload(Activity editor, View photoButton, int colour) throws Exception {
        // The colour goes into the file name, so the two uploads in one test write separate files.
        File picked = new File(editor.getCacheDir(), "picked" + colour + ".png");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoButton.performClick();
        // The photo button opens a source dialog. Its gallery choice starts an activity for
        // result, and that request is answered with the picked file's Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).performClick();
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop screen is not started at once after the gallery result, so the test waits until
        // a new result request appears.
        await(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Creating the crop screen is enough for it to set a result here. That code and intent are
        // handed back to the editor as the crop's outcome.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The avatar shows a photo of that colour (loaded from the stand-in server), give or take the JPEG's rounding. */
    private static void shows(ImageView avatar, int colour) throws Exception {
        await(() -> {
            // Until the loaded bitmap is set, the avatar holds no BitmapDrawable, so await keeps
            // polling.
            if (!(avatar.getDrawable() instanceof BitmapDrawable)) return false;
            Bitmap photo = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
            // The mask keeps alpha and the high four bits of each channel. A channel therefore
            // matches anywhere in the same 16-value band: 0x28 and 0x2B both mask to 0x20.
            return (photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2) & 0xFFF0F0F0) == (colour & 0xFFF0F0F0);
        });
    }

    @Test
    public void theCameraOfBothEditorsOpensOnceItIsAllowed() throws Exception {
        ProfileEditActivity editor = open(ProfileEditActivity.class);
        // The same steps run before and after granting, so they live in one runnable. Idling runs
        // the work the clicks post.
        Runnable takePhoto = () -> {
            editor.getBinding().profileForm.avatar.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        };
        takePhoto.run();
        // Android asks the user only for a permission the app declares
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(editor.getPackageManager().getPackageInfo(editor.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(Arrays.asList(asked)));
        // Granting exactly what was asked means the second try must skip the request and start the
        // capture intent.
        shadowOf(editor.getApplication()).grantPermissions(asked);
        takePhoto.run();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());

        // The permission is still granted for the application, so the older editor's camera button
        // goes straight to capture.
        EditProfileActivity older = open(EditProfileActivity.class);
        older.getBinding().cameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(older).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theOlderEditorUpdatesTheStoredProfile() throws Exception {
        // A 320 by 470 dp screen is too short for the whole form, so Update starts out of view.
        EditProfileActivity editor = open(EditProfileActivity.class);
        assertEquals("Ann", editor.getBinding().firstNameInput.getText().toString());
        editor.getBinding().firstNameInput.setText("Anna");
        // on a small phone the form scrolls to Update
        View update = editor.getBinding().updateButton;
        // requestRectangleOnScreen asks the scrolling parent to bring the button into view.
        // getGlobalVisibleRect is then true only if part of the button is visible.
        update.requestRectangleOnScreen(new Rect(0, 0, update.getWidth(), update.getHeight()), true);
        assertTrue(update.getGlobalVisibleRect(new Rect()));
        update.performClick();
        // Finishing is the signal waited for; after it, both the database row and the server row
        // must carry the new name.
        await(editor::isFinishing);
        assertEquals("Anna", BackstageDatabase.getInstance().userProfileDao().findById("5001").getName());
        assertEquals("Anna", server.rows("profiles").get(0).get("name").getAsString());
    }

    @Test
    public void theOlderEditorsButtonsDoWhatTheyName() {
        EditProfileActivity editor = open(EditProfileActivity.class);
        editor.getBinding().editImageButton.performClick();
        // The image button opens the same photo source dialog that the newer editor uses.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gallery_button).isShown());
        editor.getBinding().backButton.performClick();
        assertTrue(editor.isFinishing());
    }
}
