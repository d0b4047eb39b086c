/*
 * Builds one list of people for a notification from two sources.
 */
package app.notification;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Joins the people of a notification given as person URIs and as plain contact strings.
 */
public final class PeopleUtils {
    // Keeps the order, drops duplicates; either list may be null.
    public static List<String> combineLists(List<String> first, List<String> second) {
        if (first == null) {
            // The other list is returned as it is, not copied, so any repeats inside it stay.
            return second;
        }
        if (second == null) {
            return first;
        }
        LinkedHashSet<String> people = new LinkedHashSet<>(first);
        people.addAll(second);
        // Example: [a, b] and [b, c] give a new list [a, b, c].
        return new ArrayList<>(people);
    }
}
