// Stands in for the data-binding compiler's generated android.databinding.DataBindingComponent:
// the compiler writes this interface into each app, with one getter per instance binding adapter.
// This app's layouts use no instance adapters, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
