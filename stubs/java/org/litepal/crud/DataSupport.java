// Stand-in for LitePal 1.x (not served by Maven Central): only the members this app calls, on Android's SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base class of the stored beans. Each subclass gets a table named after the class, created on first use,
 * with an "id INTEGER PRIMARY KEY" column plus one column per simple field (String, int/long/double/float/boolean
 * and their boxed types). As in LitePal, a field named "id" is not a column of its own: it receives the row id
 * after save() and when a row is read back.
 */
public class DataSupport {

    /**
     * The database file name is fixed here and has no version number. LitePal takes the name, the
     * version and the mapped classes from litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase sDb;
    private static Context sDbContext;

    long baseObjId;

    /** Inserts the object (or updates its row when it was saved or read before). */
    public synchronized boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = table(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                put(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = modelClass.getSimpleName();
        if (baseObjId > 0) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
        }
        setIdField(this, baseObjId);
        return true;
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id asc", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(table(modelClass), modelClass.getSimpleName());
    }

    /** conditions[0] is the where clause, the rest are the values bound to its "?". */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(modelClass.getSimpleName(), whereClause(conditions), whereArgs(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, whereClause(conditions),
                whereArgs(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                ((DataSupport) item).baseObjId = id;
                setIdField(item, id);
                list.add(item);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database in the app's data dir, with the table of modelClass created if it is missing. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sDb == null || sDbContext != context || !sDb.isOpen()) {
            sDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sDbContext = context;
        }
        // Tables are only created, never altered. If a simple field is added to a bean after its
        // table exists, that field gets no column, so insert returns -1 and save() returns false.
        // LitePal adds such columns when the version in litepal.xml is raised.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : isReal(type) ? " REAL" : " INTEGER");
        }
        sDb.execSQL(sql.append(")").toString());
        return sDb;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || isIdName(field.getName()) || !isSimple(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isIdName(String name) {
        return name.equalsIgnoreCase("id") || name.equalsIgnoreCase("_id");
    }

    private static boolean isSimple(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == boolean.class || type == Boolean.class || isReal(type);
    }

    private static boolean isReal(Class<?> type) {
        return type == double.class || type == Double.class || type == float.class || type == Float.class;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, ((Number) value).doubleValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) == 1;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    /** Gives a field named "id" (int/long, boxed or not) the row id, as LitePal does. */
    private static void setIdField(Object item, long id) {
        for (Class<?> c = item.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !isIdName(field.getName())) {
                    continue;
                }
                Class<?> type = field.getType();
                try {
                    field.setAccessible(true);
                    if (type == int.class || type == Integer.class) {
                        field.set(item, (int) id);
                    } else if (type == long.class || type == Long.class) {
                        field.set(item, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    /** Like LitePal: the constructor with the fewest parameters, called with default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (!constructor.isSynthetic() && (best == null
                    || constructor.getParameterTypes().length < best.getParameterTypes().length)) {
                best = constructor;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        return (T) best.newInstance(args);
    }
}
