// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: one SQL statement with the
// values bound to its '?' placeholders.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
	private final String sql;
	private final Object[] bindArgs;

	public SqlInfo(String sql, Object... bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs != null ? bindArgs : new Object[0];
	}

	public String getSql() {
		return sql;
	}

	public Object[] getBindArgs() {
		return bindArgs;
	}
}
