package sqlite;

/**
 * A database that DatabaseCallback.onCreate receives.
 */
public interface SqlProgram {
}
