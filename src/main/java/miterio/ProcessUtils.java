package miterio;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    private static String cachedName = null;

    /**
     * Binder.getCallingPid() returns this process's own pid when not inside a binder call. So
     * outside a call this names the current process.
     */
    public static String currentProcessName() {
        int pid = android.os.Binder.getCallingPid();
        return readCmdline(pid);
    }

    private static String readCmdline(int pid) {

        BufferedReader procfile = null;
        String name = null;
        try {
            procfile = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // trim() also strips the trailing NUL bytes that /proc cmdline content ends with.
            name = procfile.readLine().trim();
        } catch (IOException exception) {
            Log.e("ProcessUtils", exception.getMessage(), exception);
        } finally {
            if (procfile != null) {
                try {
                    procfile.close();
                } catch (Exception ex) {
                    Log.w("ProcessUtils", ex.getMessage(), ex);
                }
            }
        }
        // Stays null when the file could not be opened or read.
        return name;
    }

}
