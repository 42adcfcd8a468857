// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: stores objects of classes
// marked with @Table/@Id/@Column in SQLite tables (created on first use) and reads them back; every
// value goes to SQLite as a bind parameter.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
	private static final String TAG = "DbUtils";
	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase database;
	private final Set<Class<?>> createdTables = new HashSet<Class<?>>();
	private boolean allowTransaction;
	private boolean debug;

	public static class DaoConfig {
		private final Context context;
		private String dbName = "xUtils.db";
		private int dbVersion = 1;
		private DbUpgradeListener dbUpgradeListener;

		public DaoConfig(Context context) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
			this.dbUpgradeListener = dbUpgradeListener;
		}
	}

	public interface DbUpgradeListener {
		/** Called by create when an existing database has another version than the config's. */
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** Opens (or creates) the app's database of that name and brings it to the config's version. */
	public static DbUtils create(DaoConfig config) {
		// Each call opens its own SQLiteDatabase and returns a new DbUtils, whereas xUtils keeps
		// one instance per database name and hands it out again.
		DbUtils db = new DbUtils(config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null));
		int oldVersion = db.database.getVersion();
		if (oldVersion != config.dbVersion) {
			// A new database (version 0) needs no upgrade: its tables are created from the classes.
			if (oldVersion != 0 && config.dbUpgradeListener != null) {
				config.dbUpgradeListener.onUpgrade(db, oldVersion, config.dbVersion);
			}
			// With no upgrade listener the old tables stay as they are and only the version number
			// changes, whereas xUtils drops every table of the database in that case.
			db.database.setVersion(config.dbVersion);
		}
		return db;
	}

	/** When set, saveAll stores all its objects or none. */
	public DbUtils configAllowTransaction(boolean allowTransaction) {
		// This stub only stores the flag, and no method here reads it, so no write ever runs
		// inside a transaction; xUtils begins a transaction around its writes when the flag is
		// set.
		this.allowTransaction = allowTransaction;
		return this;
	}

	/** When set, every statement is logged. */
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void execNonQuery(String sql) throws DbException {
		execNonQuery(new SqlInfo(sql));
	}

	public void execNonQuery(SqlInfo sqlInfo) throws DbException {
		log(sqlInfo.getSql());
		try {
			database.execSQL(sqlInfo.getSql(), sqlInfo.getBindArgs());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	/** Inserts the object; a generated id is put into its @Id field. */
	private void save(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		boolean generated = table.autoId && isUnset(table.get(table.id, entity));
		long rowId = executeInsert(table, entity, "INSERT", generated);
		if (generated) {
			table.setId(entity, rowId);
		}
	}

	/** Inserts the object, or replaces the row that has its id. */
	public void saveOrUpdate(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		if (table.autoId && isUnset(table.get(table.id, entity))) {
			save(entity);
		} else {
			executeInsert(table, entity, "INSERT OR REPLACE", false);
		}
	}

	/** Writes every column of the row that has the object's id. */
	public void update(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
		List<Object> args = new ArrayList<Object>();
		for (int i = 0; i < table.columns.size(); i++) {
			sql.append(i == 0 ? "\"" : ", \"").append(table.columnNames.get(i)).append("\" = ?");
			args.add(table.get(table.columns.get(i), entity));
		}
		sql.append(" WHERE \"").append(table.idColumn).append("\" = ?");
		args.add(idOf(table, entity));
		executeUpdate(sql.toString(), args.toArray());
	}

	/** Deletes the row that has the object's id. */
	public void delete(Object entity) throws DbException {
		TableInfo table = table(entity.getClass());
		executeUpdate("DELETE FROM \"" + table.name + "\" WHERE \"" + table.idColumn + "\" = ?",
				new Object[] {idOf(table, entity)});
	}

	/** Deletes the rows that meet the condition (all rows when it is null). */
	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		TableInfo table = table(entityType);
		if (whereBuilder == null) {
			executeUpdate("DELETE FROM \"" + table.name + "\"", new Object[0]);
		} else {
			executeUpdate("DELETE FROM \"" + table.name + "\" WHERE " + whereBuilder, whereBuilder.getBindArgs().toArray());
		}
	}

	/** The object whose id is idValue, or null. */
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		TableInfo table = table(entityType);
		List<T> list = query(table, entityType, new SqlInfo("SELECT * FROM \"" + table.name + "\" WHERE \""
				+ table.idColumn + "\" = ? LIMIT 1", idValue));
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		TableInfo table = table(selector.getEntityType());
		return query(table, (Class<T>) selector.getEntityType(), selector.getSqlInfo(table.name));
	}

	private void log(String sql) {
		if (debug) {
			Log.d(TAG, sql);
		}
	}

	private static boolean isUnset(Object id) {
		return id == null || ((Number) id).longValue() == 0;
	}

	private static Object idOf(TableInfo table, Object entity) throws DbException {
		Object id = table.get(table.id, entity);
		if (id == null) {
			throw new DbException("the id of " + entity.getClass().getName() + " is null");
		}
		return id;
	}

	private long executeInsert(TableInfo table, Object entity, String verb, boolean skipId) throws DbException {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		if (!skipId) {
			names.append('"').append(table.idColumn).append('"');
			marks.append('?');
			args.add(table.get(table.id, entity));
		}
		for (int i = 0; i < table.columns.size(); i++) {
			names.append(names.length() == 0 ? "\"" : ", \"").append(table.columnNames.get(i)).append('"');
			marks.append(marks.length() == 0 ? "?" : ", ?");
			args.add(table.get(table.columns.get(i), entity));
		}
		String sql = verb + " INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")";
		log(sql);
		SQLiteStatement statement = null;
		try {
			statement = compile(sql, args.toArray());
			return statement.executeInsert();
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	private void executeUpdate(String sql, Object[] args) throws DbException {
		log(sql);
		SQLiteStatement statement = null;
		try {
			statement = compile(sql, args);
			statement.executeUpdateDelete();
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	private SQLiteStatement compile(String sql, Object[] args) {
		SQLiteStatement statement = database.compileStatement(sql);
		for (int i = 0; i < args.length; i++) {
			DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
		}
		return statement;
	}

	private <T> List<T> query(TableInfo table, Class<T> entityType, SqlInfo sqlInfo) throws DbException {
		log(sqlInfo.getSql());
		Object[] bindArgs = sqlInfo.getBindArgs();
		String[] args = new String[bindArgs.length];
		for (int i = 0; i < args.length; i++) {
			// Query arguments travel as text; SQLite compares them by the column's type.
			args[i] = String.valueOf(bindArgs[i]);
		}
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sqlInfo.getSql(), args);
			while (cursor.moveToNext()) {
				result.add(table.read(entityType, cursor));
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/** The mapping of the class, with its table created in this database if it was not yet. */
	private TableInfo table(Class<?> entityType) throws DbException {
		TableInfo table;
		synchronized (TABLES) {
			table = TABLES.get(entityType);
			if (table == null) {
				table = new TableInfo(entityType);
				TABLES.put(entityType, table);
			}
		}
		synchronized (createdTables) {
			if (!createdTables.contains(entityType)) {
				execNonQuery(table.createSql());
				createdTables.add(entityType);
			}
		}
		return table;
	}

	/** How one class maps to its table: the @Id field and the @Column fields. */
	private static final class TableInfo {
		final String name;
		Field id;
		String idColumn;
		boolean autoId;
		final List<Field> columns = new ArrayList<Field>();
		final List<String> columnNames = new ArrayList<String>();

		TableInfo(Class<?> type) throws DbException {
			Table annotation = type.getAnnotation(Table.class);
			name = annotation != null ? annotation.name() : type.getName().replace('.', '_');
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					Id idAnnotation = field.getAnnotation(Id.class);
					Column column = field.getAnnotation(Column.class);
					// Only fields marked @Id or @Column are mapped, and a class without an @Id
					// field is refused below. xUtils also maps unmarked fields of the types it
					// supports, and it takes a field named id or _id as the key when none is
					// marked.
					if (Modifier.isStatic(field.getModifiers()) || (idAnnotation == null && column == null)) {
						continue;
					}
					field.setAccessible(true);
					String columnName = column != null && column.column().length() > 0 ? column.column() : field.getName();
					if (idAnnotation != null) {
						id = field;
						idColumn = idAnnotation.column().length() > 0 ? idAnnotation.column() : columnName;
						Class<?> t = field.getType();
						autoId = field.getAnnotation(NoAutoIncrement.class) == null
								&& (t == int.class || t == Integer.class || t == long.class || t == Long.class);
					} else {
						columns.add(field);
						columnNames.add(columnName);
					}
				}
			}
			if (id == null) {
				throw new DbException(type.getName() + " has no @Id field");
			}
		}

		String createSql() {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (\"")
					.append(idColumn).append(autoId ? "\" INTEGER PRIMARY KEY AUTOINCREMENT" : "\" " + sqlType(id.getType()) + " PRIMARY KEY");
			for (int i = 0; i < columns.size(); i++) {
				sql.append(", \"").append(columnNames.get(i)).append("\" ").append(sqlType(columns.get(i).getType()));
			}
			return sql.append(')').toString();
		}

		private static String sqlType(Class<?> t) {
			if (t == String.class) {
				return "TEXT";
			}
			if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
				return "REAL";
			}
			if (t == byte[].class) {
				return "BLOB";
			}
			// int, long, short, byte, boolean (stored as 1/0) and their boxes
			return "INTEGER";
		}

		/** The field's value as it is bound: a boolean becomes 1 or 0. */
		Object get(Field field, Object entity) throws DbException {
			try {
				Object value = field.get(entity);
				return value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		void setId(Object entity, long rowId) throws DbException {
			try {
				Class<?> t = id.getType();
				id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
			} catch (IllegalAccessException e) {
				throw new DbException(e);
			}
		}

		<T> T read(Class<T> type, Cursor cursor) throws DbException {
			try {
				Constructor<T> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = constructor.newInstance();
				set(entity, id, cursor.getColumnIndex(idColumn), cursor);
				for (int i = 0; i < columns.size(); i++) {
					set(entity, columns.get(i), cursor.getColumnIndex(columnNames.get(i)), cursor);
				}
				return entity;
			} catch (ReflectiveOperationException e) {
				throw new DbException(e);
			}
		}

		private static void set(Object entity, Field field, int index, Cursor cursor) throws IllegalAccessException {
			// A column the table lacks or a NULL leaves the field as the constructor set it.
			if (index < 0 || cursor.isNull(index)) {
				return;
			}
			Class<?> t = field.getType();
			Object value;
			if (t == String.class) {
				value = cursor.getString(index);
			} else if (t == int.class || t == Integer.class) {
				value = cursor.getInt(index);
			} else if (t == long.class || t == Long.class) {
				value = cursor.getLong(index);
			} else if (t == boolean.class || t == Boolean.class) {
				value = cursor.getInt(index) != 0;
			} else if (t == short.class || t == Short.class) {
				value = cursor.getShort(index);
			} else if (t == byte.class || t == Byte.class) {
				value = (byte) cursor.getInt(index);
			} else if (t == float.class || t == Float.class) {
				value = cursor.getFloat(index);
			} else if (t == double.class || t == Double.class) {
				value = cursor.getDouble(index);
			} else {
				// Any field type not listed above is read as a blob, whereas xUtils converts
				// further types such as java.util.Date through its column converters.
				value = cursor.getBlob(index);
			}
			field.set(entity, value);
		}
	}
}
