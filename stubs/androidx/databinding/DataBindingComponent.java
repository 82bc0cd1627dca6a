// Stand-in for the DataBindingComponent interface that data binding writes for an app (the runtime AAR is not
// served and no data-binding compiler runs here): this app's layouts bind through no adapter instances, so it is
// empty.
package androidx.databinding;

public interface DataBindingComponent {
}
