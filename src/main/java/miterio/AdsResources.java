/*
 * Holds the resource id that AdsCore returns from getConfigResId.
 */
package miterio;

public final class AdsResources {

    public static final class Ids {
        public static final int modules = 0x7f050001;
    }
}
