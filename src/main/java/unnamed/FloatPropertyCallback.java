/*
 * Data-binding callback that, on any property change, calls t10.g with the observable and then
 * passes source.f to e on the target, which is cast to vl1.a.
 */
package unnamed;

import androidx.databinding.Observable;

public final class FloatPropertyCallback extends Observable.OnPropertyChangedCallback {

    public final fm1<Float> target;
    public final km1 source;

    public FloatPropertyCallback(fm1<Float> target, km1 source) {
        super();
        this.target = target;
        this.source = source;
    }

    @Override
    public void onPropertyChanged(Observable observable, int propertyId) {
        t10.g(observable, "observable");
        ((vl1.a) this.target).e(source.f);
    }
}
