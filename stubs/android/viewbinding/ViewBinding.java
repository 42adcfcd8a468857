// Stands in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding, which the
// served data-binding runtime (com.android.databinding:library) implements but no registry serves.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
	View getRoot();
}
