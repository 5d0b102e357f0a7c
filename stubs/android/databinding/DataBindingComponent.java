// Stands in for android.databinding.DataBindingComponent, the interface the data-binding processor
// generates for an app; the one binding class of the files takes it and uses no adapter from it.
package android.databinding;

public interface DataBindingComponent {
}
