/*
 * Reports usage events through one shared instance. reportAlive and reportStart send a fixed event
 * name with the channel parameters from ChannelUtil to both Flurry and AppsFlyer. reportEvent and
 * reportEventData only log what they receive.
 */
package miterio;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;

import java.util.Map;

import org.json.JSONObject;

public class StatsReporter {
	private Context context;
	private static StatsReporter instance;
	private final static String TAG = "StatsReportHelper";

	private StatsReporter(Context context) {
		this.context = context;
	}

	public static StatsReporter getInstance(Context context) {
		// The lock is taken on every call, not only the first.
		synchronized (StatsReporter.class) {
			if (instance == null) {
				// The context is stored as given, so the first caller's context is the one kept
				// for the life of the instance.
				instance = new StatsReporter(context);
			}
		}

		return instance;
	}
	
	public void reportAlive() {
		Logger.debug(TAG, "report alive()");
		// The same map is sent to both services.
		Map map = ChannelUtil.getReportParams(context);
		FlurryAgent.onEvent("REPORTALIVE", map);
		AppsFlyerLib.getInstance().trackEvent(context, "REPORTALIVE", map);
	}
	
	public void reportStart() {
		Logger.debug(TAG, "report start()");
		Map map = ChannelUtil.getReportParams(context);
		FlurryAgent.onEvent("REPORTSTART", map);
		AppsFlyerLib.getInstance().trackEvent(context, "REPORTSTART", map);
	}
	
	/**
	 * Nothing here is sent to either service; the arguments only reach the debug log.
	 */
	public void reportEvent(String type, String content, Number count) {
		Log.v("StatsReportHelper", "STAT_REPORT_ENABLED=true,DEBUG=true");
		Logger.debug(TAG, "report event, key: "+type+", contentKey: "+content+", value: "+count);
	}
	
	public void reportEventData(String key, JSONObject data) {
		Logger.debug(TAG, "report event, key: "+key+", data: "+data);
	}
}
