// Stand-in for LiteOrm (com.litesuits.orm): a small ORM over Android's SQLite; one table per class, each object stored as a JSON row.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Each class gets a table with an insertion-ordered row id, the text of its {@link PrimaryKey}
 * field (if it has one) and the object as JSON. Saving an object whose key is already stored
 * replaces that row in place; objects without a key field are appended.
 */
public class LiteOrm {

    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();
    private final Set<String> createdTables = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        // The empty onUpgrade never calls config.onUpdateListener, unlike LiteOrm, which hands
        // database version changes to that listener.
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * No cascade happens here. Related objects are not saved into their own tables as LiteOrm's
     * cascade instance does; they only appear inside the owning object's JSON.
     */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /**
     * These save methods and the delete methods below return nothing, unlike LiteOrm, where save
     * and delete return a number such as a row id or affected count.
     */
    public synchronized void save(Object entity) {
        if (entity != null) {
            saveOne(helper.getWritableDatabase(), entity);
        }
    }

    public synchronized void save(Collection<?> entities) {
        if (entities == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (entity != null) {
                    saveOne(db, entity);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized <T> ArrayList<T> query(Class<T> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(db, type), new String[]{"_data"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return list;
    }

    /** Deletes the stored row of this object: by its key, or by equal JSON when it has no key field. */
    public synchronized void delete(Object entity) {
        if (entity == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(db, entity.getClass());
        Field keyField = keyField(entity.getClass());
        if (keyField != null) {
            db.delete(table, "_key = ?", new String[]{String.valueOf(read(keyField, entity))});
        } else {
            db.delete(table, "_data = ?", new String[]{gson.toJson(entity)});
        }
    }

    /** Deletes every stored object of this class. */
    public synchronized void delete(Class<?> type) {
        deleteAll(type);
    }

    public synchronized void deleteAll(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(table(db, type), null, null);
    }

    private void saveOne(SQLiteDatabase db, Object entity) {
        String table = table(db, entity.getClass());
        Field keyField = keyField(entity.getClass());
        ContentValues values = new ContentValues();
        if (keyField == null) {
            values.put("_data", gson.toJson(entity));
            db.insert(table, null, values);
            return;
        }
        Object key = read(keyField, entity);
        boolean autoKey = keyField.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
        if (autoKey && (key == null || (key instanceof Number && ((Number) key).longValue() == 0))) {
            values.put("_data", gson.toJson(entity));
            long rowId = db.insert(table, null, values);
            key = assignKey(keyField, entity, rowId);
            values.put("_data", gson.toJson(entity));
            values.put("_key", String.valueOf(key));
            db.update(table, values, "_id = ?", new String[]{String.valueOf(rowId)});
            return;
        }
        values.put("_key", String.valueOf(key));
        values.put("_data", gson.toJson(entity));
        if (db.update(table, values, "_key = ?", new String[]{String.valueOf(key)}) == 0) {
            db.insert(table, null, values);
        }
    }

    private String table(SQLiteDatabase db, Class<?> type) {
        Table annotation = type.getAnnotation(Table.class);
        String name = annotation != null ? annotation.value() : type.getName().replace('.', '_').replace('$', '_');
        String quoted = "\"" + name.replace("\"", "\"\"") + "\"";
        if (createdTables.add(name)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quoted
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _key TEXT UNIQUE, _data TEXT NOT NULL)");
        }
        return quoted;
    }

    private static Field keyField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static Object read(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object assignKey(Field field, Object entity, long rowId) {
        Class<?> t = field.getType();
        Object key;
        if (t == int.class || t == Integer.class) {
            key = (int) rowId;
        } else if (t == String.class) {
            key = String.valueOf(rowId);
        } else {
            key = rowId;
        }
        try {
            field.set(entity, key);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return key;
    }
}
