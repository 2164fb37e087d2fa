/*
 * Finds the current process name by reading the first line of /proc/<pid>/cmdline for this
 * process's pid and trimming it; on a read error it logs and returns null.
 */
package miterio;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    private static String cachedName = null;

    /**
     * Names the current process, also while a binder call from another process is handled.
     */
    public static String currentProcessName() {
        int pid = android.os.Process.myPid();
        return readCmdline(pid);
    }

    private static String readCmdline(int pid) {

        BufferedReader procfile = null;
        String name = null;
        try {
            procfile = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // trim also strips the trailing NUL bytes that cmdline puts after the name.
            name = procfile.readLine().trim();
        } catch (IOException exception) {
            Log.e("ProcessUtils", exception.getMessage(), exception);
        } finally {
            // A close failure is only logged, so a name already read is still returned.
            if (procfile != null) {
                try {
                    procfile.close();
                } catch (Exception ex) {
                    Log.w("ProcessUtils", ex.getMessage(), ex);
                }
            }
        }
        return name;
    }

}
