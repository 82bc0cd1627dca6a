package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/** A {@linkplain px converter} which uses a {@linkplain ProtoAdapter protocol buffer codec}. */
public final class ProtoConverter<T extends Message<T, ?>> implements px {
    public final ProtoAdapter<T> adapter;

    public ProtoConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object a(Object obj) throws IOException {
        s62 body = (s62) obj;
        // The body is closed in finally, so the s62 is released whether decode returns or throws.
        try {
            return adapter.decode(body.k());
        } finally {
            body.close();
        }
    }
}
