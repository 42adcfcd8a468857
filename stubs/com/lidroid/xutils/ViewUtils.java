// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: fills @ViewInject fields
// with the views of those ids, wires @OnClick methods as click listeners and sets an activity's
// @ContentView layout.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {
	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	/** The view is both the object whose fields are filled and the root the ids are looked up in. */
	public static void inject(View view) {
		inject(view, view);
	}

	/** Sets the @ContentView layout (if any) first, then looks the ids up in the activity's window. */
	public static void inject(Activity activity) {
		ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
		if (contentView != null) {
			activity.setContentView(contentView.value());
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Fills the handler's fields (a fragment, holder, dialog ...) from the views under root. */
	public static void inject(Object handler, View root) {
		// Walks up the class chain so that annotated members of a superclass are filled too;
		// the framework's own classes hold none.
		for (Class<?> cls = handler.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
			injectFields(handler, cls, root);
			injectClicks(handler, cls, root);
		}
	}

	private static boolean isFrameworkClass(Class<?> cls) {
		String name = cls.getName();
		return name.startsWith("java.") || name.startsWith("android.");
	}

	private static void injectFields(Object handler, Class<?> cls, View root) {
		for (Field field : cls.getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			View view = root.findViewById(viewInject.value());
			if (view == null) {
				Log.w(TAG, "no view for " + cls.getName() + "." + field.getName());
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, view);
			} catch (Exception e) {
				Log.e(TAG, "cannot inject " + cls.getName() + "." + field.getName(), e);
			}
		}
	}

	private static void injectClicks(final Object handler, Class<?> cls, View root) {
		for (final Method method : cls.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View view = root.findViewById(id);
				if (view == null) {
					Log.w(TAG, "no view for the click of " + cls.getName() + "." + method.getName());
					continue;
				}
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invoke(handler, method, v);
					}
				});
			}
		}
	}

	private static void invoke(Object handler, Method method, View v) {
		try {
			if (method.getParameterTypes().length == 0) {
				method.invoke(handler);
			} else {
				method.invoke(handler, v);
			}
		} catch (InvocationTargetException e) {
			// What the click method throws reaches the caller as it was thrown.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
