/*
 * A Robolectric test of CountDownTimer's neighbour CoverMediaView, run with native graphics so
 * that bitmaps hold real pixels. It writes a small red PNG to a temp file and gives PageRepository
 * a site whose home page has a banner section with that file as its background image. It then
 * builds the view, calls updateMedia, waits for a bitmap in the first child ImageView and checks
 * that the bitmap's centre pixel is red.
 */
package com.zoho.backstage.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zoho.eventz.proto.community.Background;
import com.zoho.eventz.proto.community.BannerSection;
import com.zoho.eventz.proto.community.CommunitySite;
import com.zoho.eventz.proto.community.Image;
import com.zoho.eventz.proto.community.Page;
import com.zoho.eventz.proto.community.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import unnamed.PageRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverMediaViewTest {
    @Test
    public void showsTheHomeBannersBackgroundImage() throws Exception {
        // Every pixel of the 8 by 6 bitmap is red, so the centre check holds at whatever size the
        // loaded image ends up.
        Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Section banner = new Section("s1", "banner", Collections.emptyList(), null, null, null,
                new Background(null, new Image("file://" + file.getAbsolutePath()), null), null, null, null, null, null);
        Page home = new Page("p1", "home", null, Collections.emptyList(), null, null, null, null, new BannerSection(banner, null), null);
        // The home page has to be inside the site set on PageRepository, where the view looks for
        // the banner.
        PageRepository.setSite(new CommunitySite("site1", null, Collections.singletonList(home), null, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CoverMediaView cover = new CoverMediaView(activity, null);
        activity.setContentView(cover);
        cover.updateMedia();
        // The view's first child is expected to be the ImageView that shows the cover.
        ImageView image = (ImageView) cover.getChildAt(0);
        Drawable shown = null;
        // The image loads asynchronously, so each round sleeps 100 ms and idles the main looper,
        // for at most 50 rounds (about 5 seconds). Any drawable that is not a BitmapDrawable keeps
        // the loop going.
        for (int i = 0; i < 50 && !((shown = image.getDrawable()) instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }
}
