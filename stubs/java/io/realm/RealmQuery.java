// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

import java.util.List;
import java.util.Objects;

/**
 * Filters a snapshot of the class's rows; each equalTo keeps the rows whose declared field of that
 * name equals the value.
 */
public class RealmQuery<E> {
    private final RealmResults<E> results = new RealmResults<>();

    @SuppressWarnings("unchecked")
    RealmQuery(List<Object> rows) {
        for (Object row : rows) {
            results.add((E) row);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        results.removeIf(row -> !Objects.equals(Realm.value(row, fieldName), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return results;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return results.size();
    }
}
