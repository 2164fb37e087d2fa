/*
 * Wraps android.util.Log behind one global switch. Every message is written under a single fixed
 * tag, with the caller's tag prefixed in brackets. error folds the full stack trace into the
 * message text instead of passing the Throwable to Log.
 */
package miterio;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
	private static final String TAG = "DX-FlashLight";
	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

	public static void debug(String tag, String message) {
		if (enabled) {
			Log.d(TAG, formatMessage(tag, message));
		}
	}

	public static void debug(String tag, String message, Throwable exception) {
		if (enabled) {
			Log.d(TAG, formatMessage(tag, message), exception);
		}
	}

	public static void info(String tag, String message) {
		if (enabled) {
			Log.i(TAG, formatMessage(tag, message));
		}
	}

	public static void warn(String tag, String message) {
		if (enabled) {
			Log.w(TAG, formatMessage(tag, message));
		}
	}

	public static void error(String tag, String message, Throwable exception) {
		if (enabled) {
			String logMessage = message + " Exception: " + getStackTrace(exception);
			Log.e(TAG, formatMessage(tag, logMessage));
		}
	}

	private static String formatMessage(String tag, String message) {
		StringBuilder sb = new StringBuilder();
		// For example, tag "Main" and message "start" give "[Main] start".
		sb.append("[").append(tag).append("] ").append(message);
		return sb.toString();
	}

	private static String getStackTrace(Throwable exception) {
		if (!enabled) {
			return "";
		}
		
		StringWriter sw = new StringWriter(1024);
		PrintWriter pw = new PrintWriter(sw);
		// The exception must not be null; a null here throws NullPointerException.
		exception.printStackTrace(pw);
		pw.close();
		return sw.toString();
	}
}
