/*
 * A Consumer that sets each typeface it receives on the wrapped text view. applyFont uses it as
 * the success handler of its main-thread subscription.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import io.reactivex.functions.Consumer;

public final class TypefaceCallback<T> implements Consumer {
    public final TextView textView;

    @Override
    public final void accept(Object value) {
        Typeface typeface = (Typeface) value;
        this.textView.setTypeface(typeface);
    }

    public TypefaceCallback(TextView textView) {
        this.textView = textView;
    }
}
