/*
 * Base for ad groups: each keeps a numeric id, which findAdModule matches against, and four
 * string-keyed maps of booleans, ints, counts and ranks that the put methods fill. Subclasses list
 * their ad entries through getItems.
 */
package miterio;

import java.util.HashMap;
import java.util.List;

/**
 * 广告组，用于管理一组类型相同的广告的标识ID，以及一些其它字段
 */
public abstract class AdGroup {

    protected long id;

    HashMap<String, Boolean> booleanValues;

    HashMap<String, Integer> intValues;

    HashMap<String, Integer> intCounts;

    HashMap<String, Integer> intRanks;

    /**
     * Every map starts empty here, so the put methods work right after construction; putting a
     * repeated key overwrites its earlier value.
     */
    public AdGroup(long id) {
        this.id = id;
        booleanValues = new HashMap<>();
        intValues = new HashMap<>();
        intCounts = new HashMap<>();
        intRanks = new HashMap<>();
    }

    public void putBoolean(String key, boolean value) {
        booleanValues.put(key, value);
    }

    public void putInt(String key, int value) {
        intValues.put(key, value);
    }

    public void putCount(String key, int value) {
        intCounts.put(key, value);

    }

    public void putRank(String key, int value) {
        intRanks.put(key, value);
    }

    public long getId() {
        return id;
    }

    public abstract List<AdItem> getItems();
}
