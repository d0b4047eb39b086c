/*
 * Closeable handle exposing a database name, its Database, and a write-ahead-logging toggle.
 */
package app.db;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    Database getDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
