// Part of the LitePal stand-in: the SQLite store behind LitePal / LitePalSupport. Database "litepal.db";
// one table per bean class (simple class name, lower case) with an auto "id" column and one column per
// non-static, non-transient field of a simple type (String, primitives, boxes); a field named id holds the row id.
// Tables are created on first use and a column is added when a field is new. Values are always bound.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Tables {
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sReady = new HashSet<>();

    private Tables() {
    }

    public static synchronized void init(Context context) {
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        sReady.clear();
    }

    public static <T> List<T> find(Class<T> cls, String[] conditions) {
        SQLiteDatabase db = ready(cls);
        List<T> list = new ArrayList<>();
        String sql = "SELECT * FROM " + q(table(cls)) + (conditions.length > 0 ? " WHERE " + conditions[0] : "") + " ORDER BY id";
        try (Cursor c = db.rawQuery(sql, args(conditions))) {
            List<Field> fields = fields(cls);
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T bean = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                if (bean instanceof LitePalSupport) ((LitePalSupport) bean).baseObjId = id;
                for (Field f : fields) {
                    int i = c.getColumnIndex(col(f));
                    if (isId(f)) setId(bean, f, id);
                    else if (i >= 0 && !c.isNull(i)) f.set(bean, read(c, i, f.getType()));
                    else if (!f.getType().isPrimitive()) f.set(bean, null);
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static int delete(Class<?> cls, String[] conditions) {
        return ready(cls).delete(q(table(cls)), conditions.length > 0 ? conditions[0] : null, args(conditions));
    }

    static void save(LitePalSupport bean) {
        SQLiteDatabase db = ready(bean.getClass());
        List<Field> fields = new ArrayList<>();
        Field idField = null;
        for (Field f : fields(bean.getClass())) {
            if (isId(f)) idField = f;
            else fields.add(f);
        }
        StringBuilder sql = new StringBuilder();
        if (bean.baseObjId > 0) {
            sql.append("UPDATE ").append(q(table(bean.getClass()))).append(" SET ");
            for (int i = 0; i < fields.size(); i++) sql.append(i > 0 ? "," : "").append(q(col(fields.get(i)))).append("=?");
            if (fields.isEmpty()) sql.append("id=id");
            sql.append(" WHERE id=?");
        } else {
            sql.append("INSERT INTO ").append(q(table(bean.getClass())));
            if (fields.isEmpty()) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder marks = new StringBuilder();
                sql.append(" (");
                for (int i = 0; i < fields.size(); i++) {
                    sql.append(i > 0 ? "," : "").append(q(col(fields.get(i))));
                    marks.append(i > 0 ? ",?" : "?");
                }
                sql.append(") VALUES (").append(marks).append(')');
            }
        }
        try (SQLiteStatement st = db.compileStatement(sql.toString())) {
            int n = 1;
            for (Field f : fields) bind(st, n++, f.get(bean));
            if (bean.baseObjId > 0) {
                st.bindLong(n, bean.baseObjId);
                st.executeUpdateDelete();
            } else {
                bean.baseObjId = st.executeInsert();
                if (bean.baseObjId == -1) throw new android.database.SQLException("insert failed");
            }
            if (idField != null) setId(bean, idField, bean.baseObjId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 打开数据库，首次使用时建表，新字段补列 */
    private static synchronized SQLiteDatabase ready(Class<?> cls) {
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (sReady.contains(cls)) return db;
        String t = q(table(cls));
        db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + t + ")", null)) {
            while (c.moveToNext()) columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
        }
        for (Field f : fields(cls)) {
            if (!isId(f) && columns.add(col(f))) db.execSQL("ALTER TABLE " + t + " ADD COLUMN " + q(col(f)) + " " + sqlType(f.getType()));
        }
        sReady.add(cls);
        return db;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(i);
        return c.getFloat(i);
    }

    private static void bind(SQLiteStatement st, int n, Object v) {
        if (v == null) st.bindNull(n);
        else if (v instanceof String) st.bindString(n, (String) v);
        else if (v instanceof Boolean) st.bindLong(n, (Boolean) v ? 1 : 0);
        else if (v instanceof Double || v instanceof Float) st.bindDouble(n, ((Number) v).doubleValue());
        else st.bindLong(n, ((Number) v).longValue());
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    private static void setId(Object bean, Field f, long id) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) f.set(bean, String.valueOf(id));
        else if (t == long.class || t == Long.class) f.set(bean, id);
        else if (t == int.class || t == Integer.class) f.set(bean, (int) id);
    }

    private static String[] args(String[] conditions) {
        if (conditions.length <= 1) return null;
        String[] a = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, a, 0, a.length);
        return a;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String col(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }
}
