package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function1;

/** Glide request listeners built from Kotlin functions. */
public final class GlideRequestListeners {
    /** Calls onSuccess with the loaded resource or onFailure with the error; lets Glide set the target either way. */
    public static final class SuccessFailureListener<T> implements RequestListener<T> {
        private final Function1<Object, ?> onSuccess;
        private final Function1<Object, ?> onFailure;

        public SuccessFailureListener(Function1 onSuccess, Function1 onFailure) {
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            onFailure.invoke(e);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            onSuccess.invoke(resource);
            return false;
        }
    }
}
