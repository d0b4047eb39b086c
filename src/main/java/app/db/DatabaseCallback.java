/*
 * Contract for receiving an SqlProgram on creation and supplying a hash.
 */
package app.db;

import sqlite.SqlProgram;

public interface DatabaseCallback {
    void onCreate(SqlProgram db);

    String getHash();
}
