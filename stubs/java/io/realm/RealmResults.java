// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

import java.util.ArrayList;

/**
 * The stored objects a query found, in insertion order.
 */
public class RealmResults<E> extends ArrayList<E> {
}
