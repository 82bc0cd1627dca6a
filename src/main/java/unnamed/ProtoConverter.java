package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/** A {@linkplain Converter converter} which uses a {@linkplain ProtoAdapter protocol buffer codec}. */
public final class ProtoConverter<T extends Message<T, ?>> implements Converter<ResponseBody, T> {
    public final ProtoAdapter<T> adapter;

    public ProtoConverter(ProtoAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // The body is closed in finally, so it is released whether decode returns or throws.
        try {
            return adapter.decode(body.source());
        } finally {
            body.close();
        }
    }
}
