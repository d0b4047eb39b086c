package app.ui.carousel;

/**
 * One keyline that the debug decoration marks with a line.
 */
public final class DebugItem {
}
