// Stands in for android.arch.lifecycle.Observer of android.arch.lifecycle:livedata-core, which the
// served data-binding runtime (com.android.databinding:library) refers to but no registry serves.
package android.arch.lifecycle;

public interface Observer<T> {
	void onChanged(T t);
}
