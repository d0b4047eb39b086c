/*
 * Mutable holder of a context, a name, an open callback and an enabled flag.
 */
package app.db;

import android.content.Context;

import data.OpenCallback;

public final class DbConfig {
    public Context context;

    public String name;

    public OpenCallback callback;

    public boolean enabled;
}
