package app.db;

/**
 * The open database that DatabaseHelper hands out.
 */
public interface Database {
}
