// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

/**
 * Every instance works on the same rows, kept per class in insertion order. Writes apply at once;
 * as in Realm, a thread gets one cached instance, counted per getDefaultInstance until closed, which
 * holds one write transaction at a time, and cancelling it puts the rows back as they were.
 */
public class Realm {
    private static final Map<Class<?>, List<Object>> rows = new HashMap<>();
    private static ThreadLocal<Realm> cached = new ThreadLocal<>();
    private int references;
    private Map<Class<?>, List<Object>> before;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * A new application start begins with an empty store.
     */
    public static void init(Context context) {
        rows.clear();
        cached = new ThreadLocal<>();
    }

    /**
     * The one in-memory store serves the single configuration this app sets.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        if (cached.get() == null) {
            cached.set(new Realm());
        }
        cached.get().references++;
        return cached.get();
    }

    public void close() {
        if (--references == 0) {
            cached.remove();
        }
    }

    public void beginTransaction() {
        if (before != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        before = new HashMap<>();
        rows.forEach((clazz, list) -> before.put(clazz, new ArrayList<>(list)));
    }

    public void commitTransaction() {
        before = null;
    }

    public void cancelTransaction() {
        rows.clear();
        rows.putAll(before);
        before = null;
    }

    public boolean isInTransaction() {
        return before != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public void delete(Class<? extends RealmObject> clazz) {
        rows.remove(clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        insertOrUpdate(object);
        return object;
    }

    /**
     * Replaces the row with the same @PrimaryKey value, else appends the object.
     */
    public void insertOrUpdate(RealmObject object) {
        List<Object> list = rows.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = value(object, field.getName());
                for (int i = 0; i < list.size(); i++) {
                    if (Objects.equals(value(list.get(i), field.getName()), key)) {
                        list.set(i, object);
                        return;
                    }
                }
            }
        }
        list.add(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows.getOrDefault(clazz, new ArrayList<>()));
    }

    static Object value(Object row, String fieldName) {
        try {
            Field field = row.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + row.getClass().getName(), e);
        }
    }
}
