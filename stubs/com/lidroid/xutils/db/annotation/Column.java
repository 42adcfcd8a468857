// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: marks a field stored in a
// column of its class's table.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	/** The column name; when empty, the field name. */
	String column() default "";
}
