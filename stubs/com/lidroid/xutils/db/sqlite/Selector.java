// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: a SELECT of one table's rows
// with condition, order and limit.
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> entityType;
	private WhereBuilder where;
	private final StringBuilder orderBy = new StringBuilder();
	private int limit = -1;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		where = WhereBuilder.b(columnName, op, value);
		return this;
	}

	public Selector and(WhereBuilder other) {
		where = where == null ? other : where.and(other);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy.append(orderBy.length() == 0 ? "" : ", ").append('"').append(columnName).append(desc ? "\" DESC" : "\"");
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The statement for the given table name; its values come from getSqlInfo. */
	public SqlInfo getSqlInfo(String tableName) {
		StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
		if (where != null) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy.length() > 0) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (limit >= 0) {
			sql.append(" LIMIT ").append(limit);
		}
		return new SqlInfo(sql.toString(), where == null ? new Object[0] : where.getBindArgs().toArray());
	}
}
