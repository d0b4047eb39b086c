package app.servers;

/**
 * The screen that hosts the server list.
 */
public interface ServerPickerHost {
}
