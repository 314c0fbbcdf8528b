// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

/**
 * The in-memory store has no file, schema or migration, so the builder's settings change nothing.
 */
public class RealmConfiguration {

    public static class Builder {
        public Builder name(String filename) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
