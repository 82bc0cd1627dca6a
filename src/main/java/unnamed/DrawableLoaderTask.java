/*
 * Fetches and decodes a drawable for one URL on whatever thread runs this task, then hands it to a
 * target through manager.b. A fetcher is picked by the URI scheme from manager.c. The first
 * decoder in manager.d that accepts the content type, or the file name when no type is given,
 * turns the stream into a drawable. The stream is closed whatever happens and the URL is removed
 * from manager.e. A decoded drawable replaces the target's old one only if the target is still
 * reachable and still has a callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public class DrawableLoaderTask implements Runnable {
    public final bc manager;
    public final String url;
    /**
     * Weak, so a load in progress does not keep the target from being collected.
     */
    public final WeakReference targetReference;

    public DrawableLoaderTask(bc manager, String url, WeakReference weakReference) {
        this.manager = manager;
        this.url = url;
        this.targetReference = weakReference;
    }

    @Override
    public void run() {
        Drawable result = null;

        Uri uri = Uri.parse(url);
        vm resourceTransparentData = null;
        // With no fetcher for the scheme, or no data from it, nothing is decoded or posted and
        // only the manager.e entry is removed.
        dc2 dataFetcher = manager.c.get(uri.getScheme());
        if (dataFetcher != null) {
            resourceTransparentData = dataFetcher.b(url, uri);
        }

        InputStream inputStream = (resourceTransparentData != null) ? (InputStream) resourceTransparentData.f : null;
        if (inputStream != null) {
            try {
                ve1 decoder = null;
                String mime = (String) resourceTransparentData.g;
                // a known content type picks the decoder; otherwise the file name does
                if (mime != null) {
                    Iterator<ve1> iterator = manager.d.iterator();
                    while (iterator.hasNext()) {
                        ve1 elem = iterator.next();
                        if (elem.b(mime)) {
                            decoder = elem;
                            break;
                        }
                    }
                } else {
                    bc loaderManager = manager;
                    String fileName = (String) resourceTransparentData.e;
                    for (ve1 elem : loaderManager.d) {
                        if (elem.a(fileName)) {
                            decoder = elem;
                            break;
                        }
                    }
                }

                // No matching decoder leaves result null, so nothing is posted.
                if (decoder != null) {
                    result = decoder.c(inputStream);
                }
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                // Done in finally as well, so the entry goes even when decoding throws and the
                // removal at the end of run is never reached.
                manager.e.remove(url);
            }
        }

        Drawable finalResult = result;
        if (finalResult != null) {
            manager.b.post(new Runnable() {
                @Override
                public void run() {
                    // The target may have been collected or lost its callback by now; in that case
                    // the drawable is dropped.
                    zb target = (zb) targetReference.get();
                    if ((target != null) && (target.getCallback() != null)) {
                        Drawable previous = target.e;
                        if (previous != null) {
                            // The old drawable's callback is cleared before the new one is
                            // attached to target.f.
                            previous.setCallback(null);
                        }
                        target.e = finalResult;
                        finalResult.setCallback(target.f);
                        target.b();
                    }
                }
            });
        }
        manager.e.remove(url);
    }
}
