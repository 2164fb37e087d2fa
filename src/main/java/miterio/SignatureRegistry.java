/*
 * Holds the application context and defines signature entries that compare by content, so entries
 * holding equal bytes match in equals and in hash collections.
 */
package miterio;

import android.content.Context;

import java.util.Arrays;

class SignatureRegistry {
    private static Context appContext;

    private SignatureRegistry() {
    }

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Two entries are equal when their bytes are, whatever their classes.
     */
    abstract static class SignatureEntry {
        abstract byte[] getBytes();

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof SignatureEntry)) {
                return false;
            }
            // Arrays.equals compares contents, and two null arrays count as equal.
            return Arrays.equals(getBytes(), ((SignatureEntry) other).getBytes());
        }

        @Override
        public int hashCode() {
            // The hash is built from the same bytes as equals, so equal entries hash alike.
            return Arrays.hashCode(getBytes());
        }
    }

    static class ByteSignature extends SignatureEntry {
        private final byte[] bytes;

        ByteSignature(byte[] bytes) {
            // The array is kept, not copied, so later changes to it change this entry's equality
            // and hash.
            this.bytes = bytes;
        }

        @Override
        byte[] getBytes() {
            return bytes;
        }
    }
}
