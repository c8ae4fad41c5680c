package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values handed to a creation, by key. */
public abstract class BaseExtras {
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
