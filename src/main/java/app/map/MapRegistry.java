/*
 * Holds a static instance and a HashMap of entries.
 */
package app.map;

import java.util.HashMap;

public final class MapRegistry {

    public static MapRegistry instance;
    public HashMap entries;

    public MapRegistry() {
        this.entries = new HashMap();
    }

    // Leaves entries unset.
    public MapRegistry(int ignored) {
    }
}
