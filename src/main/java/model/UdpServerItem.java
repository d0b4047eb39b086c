/*
 * A mutable holder filled field by field. The port is kept as text, and every field stays null
 * until it is set.
 */
package model;

import android.graphics.Bitmap;

/**
 * One hysteria server of the list: what the row shows and what the client config needs.
 */
public final class UdpServerItem {
    public String name;
    public String host;
    public String ip;
    public String port;
    public String obfs;
    public String auth;
    // null when the server has no icon file.
    public Bitmap icon;
}
