package unnamed;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Error callback of fire-and-forget streams (font loads): logs the error. */
public final class DefaultErrorConsumer implements Consumer<Throwable> {
    public static final DefaultErrorConsumer INSTANCE = new DefaultErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Log.e("DefaultErrorConsumer", String.valueOf(throwable.getMessage()), throwable);
    }
}
