// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

public abstract class RealmObject {
}
