package miterio;

import android.content.Context;
import android.os.Build;

/**
 * The implementation is chosen once, at class load. API 23 and above delegates to SdkBridge, and
 * older levels get the fixed answers in LegacyImpl.
 */
public class CompatFacade {
	private static LegacyImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= 23) {
			impl = new ModernImpl();
		} else {
			impl = new LegacyImpl();
		}
	}

	public static String lookup(String name) {
		return impl.lookup(name);
	}

	public static int check(Context context, String name, int id, String value) {
		return impl.check(context, name, id, value);
	}

	public static int verify(Context context, String name, String value) {
		return impl.verify(context, name, value);
	}

	static class ModernImpl extends LegacyImpl {
		private ModernImpl() {
		}

		@Override
		public String lookup(String name) {
			return SdkBridge.lookup(name);
		}

		@Override
		public int check(Context context, String name, int id, String value) {
			return SdkBridge.check(context, name, id, value);
		}

		@Override
		public int verify(Context context, String name, String value) {
			return SdkBridge.verify(context, name, value);
		}
	}

	static class LegacyImpl {
		private LegacyImpl() {
		}

		/**
		 * Below API 23 lookup always gives null, and check and verify always give 1.
		 */
		public String lookup(String name) {
			return null;
		}

		public int check(Context context, String name, int id, String value) {
			return 1;
		}

		public int verify(Context context, String name, String value) {
			return 1;
		}
	}
}
