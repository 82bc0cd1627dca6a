/*
 * A Robolectric test that HeaderMediaView shows the home banner's video embed in an IFrameWebView.
 * The site given to PageRepository has one home page whose banner section holds a single element
 * with a configurable media widget, and the widget's video carries iframe markup in its MediaMeta.
 * Right after the view is constructed, its first child must be the web frame, and the frame's last
 * loadDataWithBaseURL data must contain the iframe's src.
 */
package com.zoho.backstage.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zoho.backstage.customSection.embed.IFrameWebView;
import com.zoho.eventz.proto.community.BannerSection;
import com.zoho.eventz.proto.community.CommunitySite;
import com.zoho.eventz.proto.community.Element;
import com.zoho.eventz.proto.community.MediaMeta;
import com.zoho.eventz.proto.community.Page;
import com.zoho.eventz.proto.community.Section;
import com.zoho.eventz.proto.community.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.PageRepository;

@RunWith(RobolectricTestRunner.class)
public class HeaderMediaViewTest {
    @Test
    public void homeBannerVideoPlaysInTheWebFrame() {
        // Only the iframe's src URL is looked for in the frame's loaded data.
        Video video = new Video(null, new MediaMeta("<iframe src=\"https://video.example.org/v/1\"></iframe>", null, null));
        Element element = new Element("el1", null, null, null, null, null, new Element.ConfigurableWidget(null, null, null,
                new Element.ConfigurableWidget.Media(null, video, null), null, null, null, null, null));
        Section banner = new Section("s1", "banner", Collections.singletonList(element), null, null, null, null, null, null,
                null, null, null);
        Page home = new Page("p1", "home", null, Collections.emptyList(), null, null, null, null, new BannerSection(banner, null), null);
        PageRepository.setSite(new CommunitySite("site1", null, Collections.singletonList(home), null, Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No update call follows, so the frame must already exist once the constructor returns.
        HeaderMediaView header = new HeaderMediaView(activity, null);

        IFrameWebView frame = (IFrameWebView) header.getChildAt(0);
        // The WebView shadow records the arguments of the last loadDataWithBaseURL call, and data
        // is the HTML that was passed.
        assertTrue(shadowOf(frame).getLastLoadDataWithBaseURL().data.contains("https://video.example.org/v/1"));
    }
}
