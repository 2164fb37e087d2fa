/*
 * Reads a whole asset file into a String in 4096-byte chunks; on an IOException it logs and
 * returns whatever was read so far, which is empty if the file failed to open.
 */
package miterio;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AssetUtils {

    public static String readAsset(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(fileName));
            int count = 0;
            final int BUFF_SIZE = 4096;
            byte[] buff = new byte[BUFF_SIZE];
            while ((count = in.read(buff)) > 0) {
                out.write(buff, 0, count);
            }
        } catch (IOException e) {
            Log.e("Utils", "IOException :" + e.getMessage());
        } finally {
            // Close errors are ignored so the bytes already read are still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // The bytes are decoded with the platform default charset.
        return out.toString();
    }
}
