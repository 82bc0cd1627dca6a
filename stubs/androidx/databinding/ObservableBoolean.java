// Stand-in for AndroidX data binding's ObservableBoolean (the runtime AAR is not served): a flag that tells its
// callbacks when set (kept in an ObservableField, whose callbacks it shares).
package androidx.databinding;

public class ObservableBoolean implements Observable {
    private final ObservableField<Boolean> value;

    public ObservableBoolean(boolean value) {
        this.value = new ObservableField<>(value);
    }

    public boolean get() {
        return value.get();
    }

    public void set(boolean value) {
        this.value.set(value);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        value.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        value.removeOnPropertyChangedCallback(callback);
    }
}
