package unnamed;

import java.io.File;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/** Maps a downloaded body to the file it is saved in (PrivacyPolicyActivity's PDF cache). */
public final class FileSaver implements Function<ResponseBody, File> {
    private final File file;
    private final Downloader downloader;

    public FileSaver(File file, Downloader downloader) {
        this.file = file;
        this.downloader = downloader;
    }

    @Override
    public File apply(ResponseBody body) throws Exception {
        return downloader.save(body, file);
    }
}
