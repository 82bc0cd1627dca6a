package unnamed;

import com.zoho.backstage.room.entities.announcement.AnnouncementEntity;
import com.zoho.backstage.room.entities.gallery.GalleryEntity;
import com.zoho.showtime.conference.model.response.ServerEvent;

import java.util.List;

public final class ResultMapper implements rq0 {

    public final int kind;
    public static final ResultMapper firstItem = new ResultMapper(0);
    public static final ResultMapper galleryToFlow = new ResultMapper(1);
    public static final ResultMapper emptyStringList = new ResultMapper(3);
    public static final ResultMapper rethrowWrappedError = new ResultMapper(6);
    public static final ResultMapper throwIgnore = new ResultMapper(2);
    public static final ResultMapper ignoreError = new ResultMapper(4);
    public static final ResultMapper noopArrayHandler = new ResultMapper(5);
    public static final ResultMapper serverEventBody = new ResultMapper(7);

    public static final ResultMapper wrapMember = new ResultMapper(8);
    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(final Object obj) {
        switch (this.kind) {
            case 0: {
                final List list = (List)obj;
                t10.g(list, "it");
                return (AnnouncementEntity) ss.X(list);
            }
            case 1: {
                final GalleryEntity galleryEntity = (GalleryEntity)obj;
                final GalleryItems galleryItems = GalleryItems.INSTANCE;
                t10.g(galleryEntity, "it");
                return new GalleryItem(galleryEntity, null, 2);
            }
            case 2: {
                t10.g((Throwable)obj, "it");
                return py2.a;
            }
            case 3: {
                final String s = (String)obj;
                final ChatRepository.Companion companion = ChatRepository.Companion;
                t10.g(s, "it");
                return cb0.e;
            }
            case 4: {
                t10.g((Throwable)obj, "it");
                return cb0.e;
            }
            case 5: {
                final Object[] array = (Object[])obj;
                final bl0 combiner = bl0.a_4;
                t10.g(array, "$noName_0");
                return py2.a;
            }
            case 6: {
                final Throwable t = (Throwable)obj;
                final uw<Throwable> errorHandler = ia2.a_4;
                t10.g(t, "it");
                if (t instanceof wp2) {
                    throw ResultMapper.<RuntimeException>rethrow(t);
                }
                return py2.a;
            }
            case 7: {
                final ServerEvent serverEvent = (ServerEvent)obj;
                t10.g(serverEvent, "it");
                return serverEvent.body;
            }
            default: {
                final ru1 value = (ru1)obj;
                t10.g(value, "it");
                final m33 member = (m33) value;
                return new tm1<>(member);
            }
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
