/*
 * Holds bitmap decode options plus cache and retry flags, and is built through Builder. build
 * merges the preferred bitmap config into the decode options, and the result's fields cannot be
 * reassigned afterwards.
 */
package miterio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DisplayOptions {
    final BitmapFactory.Options options;
    final boolean cache;
    final boolean retry;

    private DisplayOptions(BitmapFactory.Options options, boolean cache, boolean retry) {
        this.options = options;
        this.cache = cache;
        this.retry = retry;
    }

    public static class Builder {
        private Bitmap.Config config;
        private BitmapFactory.Options options;
        /**
         * cache and retry stay false unless set.
         */
        private boolean cache;
        private boolean retry;

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder setOptions(BitmapFactory.Options options) {
            this.options = options;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder setRetry(boolean retry) {
            this.retry = retry;
            return this;
        }

        /**
         * The config, when set, is written into the decode options as inPreferredConfig; without
         * options a new BitmapFactory.Options is used.
         */
        public DisplayOptions build() {
            // A caller's options object is used itself, not a copy, so the config set below
            // changes it too, and any later change by the caller shows in the built options.
            BitmapFactory.Options decodeOptions = options != null ? options : new BitmapFactory.Options();
            if (config != null) {
                decodeOptions.inPreferredConfig = config;
            }
            return new DisplayOptions(decodeOptions, cache, retry);
        }
    }
}
