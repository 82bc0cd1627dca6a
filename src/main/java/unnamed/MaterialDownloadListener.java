package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a material's or an image's URL (browser or downloader) when the view is clicked. */
public final class MaterialDownloadListener implements View.OnClickListener {
    private final Context context;
    private final String url;

    public MaterialDownloadListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public MaterialDownloadListener(View view, String url) {
        this(view.getContext(), url);
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
