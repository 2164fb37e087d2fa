package miterio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds shared objects by name, each made on first use by the subclass.
 */
public class ResourceComponent {
    protected Map<String, Object> cache = new ConcurrentHashMap<String, Object>();
}
