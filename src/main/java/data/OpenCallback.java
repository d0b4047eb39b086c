package data;

/**
 * The callback that DbConfig holds for opening a database.
 */
public interface OpenCallback {
}
