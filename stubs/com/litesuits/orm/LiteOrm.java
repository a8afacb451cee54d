// Stand-in for LiteOrm (com.litesuits.orm): a small object store on Android's SQLite. A class is
// kept in the table named by its @Table (else its simple name), created on first use. Its columns
// are the non-static, non-transient fields of the class and of its superclasses whose type is
// String, byte[], long, int, boolean, double or float (primitive or boxed), each named by its
// @Column (else the field name). The @PrimaryKey field is an auto-increment integer key; a row
// that clashes with a saved object on the key or on a @Unique column is replaced by it.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private final SQLiteDatabase db;
    private final Set<String> createdTables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Opens (or creates) the database file dbName in the app's private database folder.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * Inserts the object, or replaces its row when its primary key is set (an update) or when a
     * @Unique value is already stored. The new key is written back into the object.
     *
     * @return the row's key, or -1 when the insert failed
     */
    public synchronized long save(Object entity) {
        Class<?> claxx = entity.getClass();
        ensureTable(claxx);
        ContentValues values = new ContentValues();
        Field key = null;
        for (Field field : columnFields(claxx)) {
            Object value = getValue(field, entity);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
                if (value == null || ((Number) value).longValue() == 0) {
                    // not saved yet: let the database assign the key
                    continue;
                }
            }
            put(values, quote(columnName(field)), value);
        }
        long rowId = db.insertWithOnConflict(quote(tableName(claxx)), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (key != null && rowId != -1) {
            Class<?> type = key.getType();
            setValue(key, entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
        return rowId;
    }

    /**
     * The rows of the builder's class that meet its conditions, in the order they were inserted.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        ensureTable(claxx);
        List<Field> fields = columnFields(claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(quote(tableName(claxx)), null, builder.getWhere(), builder.getWhereArgs(),
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                T row = newInstance(claxx);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        setValue(field, row, read(cursor, index, field.getType()));
                    }
                }
                list.add(row);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every row of the class's table.
     *
     * @return the number of rows deleted
     */
    public synchronized <T> int deleteAll(Class<T> claxx) {
        ensureTable(claxx);
        return db.delete(quote(tableName(claxx)), null, null);
    }

    private void ensureTable(Class<?> claxx) {
        String table = tableName(claxx);
        if (createdTables.contains(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
        List<Field> fields = columnFields(claxx);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
            if (field.isAnnotationPresent(Unique.class)) {
                sql.append(" UNIQUE");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        createdTables.add(table);
    }

    private static String tableName(Class<?> claxx) {
        Table table = claxx.getAnnotation(Table.class);
        return table != null ? table.value() : claxx.getSimpleName();
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * The stored fields, superclass fields first.
     */
    private static List<Field> columnFields(Class<?> claxx) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                own.add(field);
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getFloat(index);
    }

    /**
     * Builds an empty row object through the constructor with the fewest parameters, passing null
     * or zero for each; the stored values are then set on its fields.
     */
    private static <T> T newInstance(Class<T> claxx) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : claxx.getDeclaredConstructors()) {
            if (chosen == null || constructor.getParameterTypes().length < chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // the default of a primitive type, e.g. 0 or false; null for any other type
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        try {
            chosen.setAccessible(true);
            return claxx.cast(chosen.newInstance(args));
        } catch (Exception e) {
            throw new RuntimeException("cannot build a " + claxx.getName() + " row", e);
        }
    }

    private static Object getValue(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setValue(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
