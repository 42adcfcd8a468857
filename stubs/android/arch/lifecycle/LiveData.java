// Stands in for android.arch.lifecycle.LiveData of android.arch.lifecycle:livedata-core, which the
// served data-binding runtime (com.android.databinding:library) refers to but no registry serves:
// holds a value and hands each new value to the observers whose owner is at least started.
package android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
	private final Map<Observer<T>, LifecycleOwner> observers = new LinkedHashMap<>();
	private T value;

	/**
	 * Unlike LiveData, observing here never delivers the value already set.
	 */
	public void observe(LifecycleOwner owner, Observer<T> observer) {
		if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			return;
		}
		observers.put(observer, owner);
	}

	public void removeObserver(Observer<T> observer) {
		observers.remove(observer);
	}

	public T getValue() {
		return value;
	}

	protected void setValue(T value) {
		this.value = value;
		for (Map.Entry<Observer<T>, LifecycleOwner> e : new LinkedHashMap<>(observers).entrySet()) {
			if (e.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
				e.getKey().onChanged(value);
			}
		}
	}
}
