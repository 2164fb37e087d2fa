/*
 * Routes app-op calls to one of two implementations, chosen once in the static initializer by API
 * level. At API 23 (M) and above, ModernImpl forwards each call to SdkBridge; below it, LegacyImpl
 * returns fixed values. The three public static methods only delegate to that chosen object, so
 * callers never check the platform version themselves.
 */
package miterio;

import android.content.Context;
import android.os.Build;

public class CompatFacade {
	/**
	 * Typed as LegacyImpl so that its subclass ModernImpl can be stored here. It is set only in
	 * the static block below.
	 */
	private static LegacyImpl impl;

	static {
		// On an M-or-newer device ModernImpl is picked, so the SdkBridge calls only run where
		// those platform methods exist.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			impl = new ModernImpl();
		} else {
			impl = new LegacyImpl();
		}
	}

	public static String permissionToOp(String permission) {
		return impl.permissionToOp(permission);
	}

	public static int noteOp(Context context, String op, int uid, String packageName) {
		return impl.noteOp(context, op, uid, packageName);
	}

	public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
		return impl.noteProxyOp(context, op, proxiedPackageName);
	}

	static class ModernImpl extends LegacyImpl {
		private ModernImpl() {
		}

		@Override
		public String permissionToOp(String permission) {
			return SdkBridge.permissionToOp(permission);
		}

		@Override
		public int noteOp(Context context, String op, int uid, String packageName) {
			return SdkBridge.noteOp(context, op, uid, packageName);
		}

		@Override
		public int noteProxyOp(Context context, String op, String proxiedPackageName) {
			return SdkBridge.noteProxyOp(context, op, proxiedPackageName);
		}
	}

	static class LegacyImpl {
		private LegacyImpl() {
		}

		/**
		 * Below API 23 permissionToOp always gives null, and noteOp and noteProxyOp always give 1.
		 */
		public String permissionToOp(String permission) {
			return null;
		}

		public int noteOp(Context context, String op, int uid, String packageName) {
			return 1;
		}

		public int noteProxyOp(Context context, String op, String proxiedPackageName) {
			return 1;
		}
	}
}
