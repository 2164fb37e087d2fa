/*
 * Drawable resource ids for the dark and light privacy icons.
 */
package miterio;

public final class PrivacyResources {
    public static final class Drawables {
        public static final int dark_privacy_icon = 0x7f02001d;
        public static final int light_privacy_icon = 0x7f020065;
    }
}
