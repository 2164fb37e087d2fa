/*
 * Typed flag values looked up by key through one shared static FlagReader. The ofInteger, ofLong
 * and ofString factories each return an anonymous subclass whose readValue asks the reader for an
 * int, long or string under the flag's key, passing along the flag's default.
 */
package miterio;

/**
 * get() calls readValue every time, so each call asks the reader again; with no reader in place,
 * it gives the default.
 */
public abstract class Flag<T> {

    /**
     * Source of raw values; each method receives the flag's key and its default.
     */
    interface FlagReader {
        Integer readInt(String key, Integer defaultValue);

        Long readLong(String key, Long defaultValue);

        String readString(String key, String defaultValue);
    }

    private static final Object LOCK = new Object();

    /**
     * Shared by every flag, so setting or clearing it changes what all flags return at once.
     */
    private static FlagReader reader = null;

    private static int generation = 0;

    private static String permission = "com.google.android.providers.gsf.permission.READ_GSERVICES";

    /**
     * Holds the name given to the factory; the reader is always queried with this field.
     */
    protected final String key;

    protected final T defaultValue;

    private T value = null;

    protected Flag(final String key, final T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static Flag<Integer> ofInteger(String name, final Integer defaultValue) {
        return new Flag<Integer>(name, defaultValue) {
            @Override
            protected Integer readValue(String key) {
                // The key argument is ignored: read uses this.key, which is the name given to
                // ofInteger, and the same holds for the Long and String flags.
                return read(key);
            }

            protected Integer read(final String key) {
                return reader.readInt(this.key, defaultValue);
            }
        };
    }

    public static Flag<Long> ofLong(String name, final Long defaultValue) {
        return new Flag<Long>(name, defaultValue) {
            @Override
            protected Long readValue(String key) {
                return read(key);
            }

            protected Long read(final String key) {
                return reader.readLong(this.key, defaultValue);
            }
        };
    }

    public static Flag<String> ofString(String name, final String defaultValue) {
        return new Flag<String>(name, defaultValue) {

            @Override
            protected String readValue(String key) {
                return read(key);
            }

            protected String read(final String key) {
                return reader.readString(this.key, defaultValue);
            }

        };
    }

    public final T get() {
        return reader == null ? defaultValue : readValue(key);
    }

    protected abstract T readValue(String key);

}
