/*
 * Backs the slide-thumbnail strip: slides are appended once each by id, given their list position,
 * and have their image fetched on the thread pool, each task listed in the presentation's running
 * tasks meanwhile. The selected, current, live and presenting slides are found by id, and each
 * change calls notifyDataSetChanged so getView redraws the rows and marks the selected one.
 * resourceId must be set before any thumbnail can load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.activity.presentation.PresentationInterface;
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity;
import com.zoho.showtime.viewer.model.slideinfo.ThumbnailSlide;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.view.custom.ThumbnailListView;

import java.util.Collections;
import java.util.List;

/**
 * The slide thumbnails of the live screen, in the order the presenter showed them. It keeps which
 * slide is selected, shown, live and presenting, and loads each thumbnail image in the background
 * (the tasks are the screen's running tasks, cancelled with it).
 */
public class ThumbnailAdapter extends BaseAdapter {

    /**
     * Kept on each row through the view's tag, so getView looks up the image and number views only
     * when a row is first inflated.
     */
    public static class ViewHolder {
        public int position;
        public View view;
        public ImageView thumbnailImage;
        public TextView slideNoText;
    }

    private final ViewPresentationActivity activity;
    private final PresentationInterface presentation;
    private final String talkId;
    private String resourceId;
    public final List<ThumbnailSlide> slides;
    public String presenterName;
    public ThumbnailSlide selectedSlide;
    public ThumbnailSlide cachedSlide;
    public ThumbnailSlide currentSlide;
    public ThumbnailSlide liveSlide;
    public ThumbnailSlide presentingSlide;
    public ThumbnailSlide target;
    public boolean scrollPending;
    public boolean isFourByThree;
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (selectedSlide != null && selectedSlide.getListPosition() >= 0) {
                activity.thumbnailList.scrollToSlide(selectedSlide.getListPosition());
            }
        }
    };

    public ThumbnailAdapter(ViewPresentationActivity activity, String talkId, PresentationInterface presentation, List<ThumbnailSlide> slides) {
        this.activity = activity;
        this.talkId = talkId;
        this.presentation = presentation;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public ThumbnailSlide getItem(int position) {
        return slides.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 1-based place of the slide in the strip, 0 when it is not there. */
    public int getPosition(ThumbnailSlide slide) {
        // A null slide also gives 0; otherwise it is indexOf plus one, e.g. index 2 gives 3 and a
        // missing id gives -1 + 1 = 0.
        return slide == null ? 0 : indexOf(slide.getSlideId()) + 1;
    }

    private int indexOf(String slideId) {
        for (int i = 0; i < slides.size(); i++) {
            if (slides.get(i).getSlideId().equals(slideId)) {
                return i;
            }
        }
        return -1;
    }

    private ThumbnailSlide find(String slideId) {
        int index = indexOf(slideId);
        return index < 0 ? null : slides.get(index);
    }

    /** A slide is added once; its thumbnail image is then fetched. */
    public void add(ThumbnailSlide slide) {
        // Null slides, slides without an id and ids already listed are ignored, which keeps ids
        // unique so indexOf and find match a single slide.
        if (slide == null || slide.getSlideId() == null || indexOf(slide.getSlideId()) >= 0) {
            return;
        }
        // Set before the add, the position equals the new slide's index; e.g. with 4 slides listed
        // the new one gets 4.
        slide.setListPosition(slides.size());
        slides.add(slide);
        cachedSlide = slide;
        loadThumbnail(slide);
        notifyDataSetChanged();
    }

    private void loadThumbnail(final ThumbnailSlide slide) {
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Runs off the main thread and reads resourceId at run time; with none set the
                // result is null and the slide keeps no bitmap.
                return resourceId == null ? null : APIUtility.INSTANCE.getThumbnailForSlideId(resourceId, slide.getSlideId());
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The finished task leaves the running-task list whether or not a bitmap came
                // back; a null result leaves the slide and rows unchanged.
                presentation.getRunningTasks().remove(this);
                if (bitmap != null) {
                    slide.setThumbnailBitmap(bitmap);
                    notifyDataSetChanged();
                }
            }
        };
        // Listed before it starts so the presentation holds it while it runs; THREAD_POOL_EXECUTOR
        // lets several thumbnails load in parallel rather than one after another.
        presentation.getRunningTasks().add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void selectSlide(String slideId) {
        ThumbnailSlide slide = find(slideId);
        if (slide != null) {
            selectedSlide = slide;
            notifyDataSetChanged();
        }
    }

    public void selectSlide(ViewHolder holder, ThumbnailSlide slide) {
        // Unlike the id-based overload, this takes the slide as given, null included, and also
        // records it as target.
        selectedSlide = slide;
        target = slide;
        notifyDataSetChanged();
    }

    public void highlightSlide(ThumbnailSlide slide, ViewHolder holder) {
        holder.view.setSelected(true);
    }

    public void onSlideShown(int index, ThumbnailSlide slide) {
        currentSlide = slide;
        notifyDataSetChanged();
    }

    public void setLiveSlideId(String slideId) {
        // An unknown id sets liveSlide to null rather than keeping the previous one.
        liveSlide = find(slideId);
        notifyDataSetChanged();
    }

    public void setCurrentSlide(String slideId) {
        currentSlide = find(slideId);
        presentingSlide = currentSlide;
        notifyDataSetChanged();
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void notifySlidesChanged() {
        // Renumbering after the sort keeps each slide's list position equal to its index, which
        // scrollRunnable uses to scroll.
        Collections.sort(slides);
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).setListPosition(i);
        }
        notifyDataSetChanged();
    }

    public void refreshLikes() {
        notifyDataSetChanged();
    }

    public void refreshSlides() {
        notifyDataSetChanged();
    }

    /** A touch on an empty row is used up here; a slide's touch selects it. */
    public boolean consumeItemTouch(View view, MotionEvent event, int position, ThumbnailSlide slide) {
        return slide == null;
    }

    /** After a scroll settles the rows are redrawn for the slides now in view. */
    public void syncWith(ThumbnailListView listView) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.thumbnail_item, parent, false);
            holder = new ViewHolder();
            holder.view = convertView;
            holder.thumbnailImage = convertView.findViewById(R.id.thumbnail_image);
            holder.slideNoText = convertView.findViewById(R.id.thumbnail_slide_no_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ThumbnailSlide slide = slides.get(position);
        holder.position = position;
        // The number shown comes from the row's position, so after a re-sort the numbers follow
        // the new order.
        holder.slideNoText.setText(String.valueOf(position + 1));
        // A null bitmap clears a recycled row's old image until this slide's thumbnail arrives.
        holder.thumbnailImage.setImageBitmap(slide.getThumbnailBitmap());
        // Compared by reference, and set for every row either way, so a recycled row never keeps a
        // stale selection mark.
        convertView.setSelected(slide == selectedSlide);
        return convertView;
    }
}
