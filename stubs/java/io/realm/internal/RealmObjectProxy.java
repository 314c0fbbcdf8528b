// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm.internal;

/**
 * Implemented by managed proxies only; the in-memory store has none, so no class implements it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
