/*
 * Mutable slot for one listener; other classes set it and read it.
 */
package app.core;

import app.ui.DownloadListener;

/**
 * The state of a server list download: who hears its outcome (DownloadCallback reads it).
 */
public final class DownloadState {
    public DownloadListener listener;
}
