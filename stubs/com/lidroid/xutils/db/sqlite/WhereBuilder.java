// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: a WHERE condition whose
// values become bind parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private final StringBuilder sql = new StringBuilder();
	private final List<Object> bindArgs = new ArrayList<Object>();

	private WhereBuilder() {
	}

	/** One condition "columnName op value", e.g. b("category", "=", "4"). */
	public static WhereBuilder b(String columnName, String op, Object value) {
		WhereBuilder where = new WhereBuilder();
		where.append(columnName, op, value);
		return where;
	}

	/** Joins another condition with AND. */
	public WhereBuilder and(WhereBuilder other) {
		sql.insert(0, '(').append(") AND (").append(other.sql).append(')');
		bindArgs.addAll(other.bindArgs);
		return this;
	}

	private void append(String columnName, String op, Object value) {
		sql.append('"').append(columnName).append('"');
		if (value == null && ("=".equals(op) || "!=".equals(op) || "<>".equals(op))) {
			sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
			return;
		}
		sql.append(' ').append(op).append(" ?");
		bindArgs.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
	}

	/** The condition with '?' placeholders, in the order of getBindArgs(). */
	@Override
	public String toString() {
		return sql.toString();
	}

	public List<Object> getBindArgs() {
		return bindArgs;
	}
}
