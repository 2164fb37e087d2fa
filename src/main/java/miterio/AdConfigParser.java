/*
 * Turns a JSON config into AdGroup objects. The base parser calls parseResult with the top object,
 * which reads result.hmads and passes each element to parseGroup. parseGroup picks a group class
 * from the "type" field and fills it through one of three platform item parsers. It then copies
 * four optional settings maps into the group. Unknown group types and unknown platforms are
 * dropped without error, and getAdGroups returns the list from the last parse.
 */
package miterio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser extends BaseJsonParser {
    private List<AdGroup> adGroups;

    @Override
    protected void parseResult(JSONObject result) throws AdException, JSONException {
        // A missing "result" object or "hmads" array gives an empty list rather than an error,
        // because the loop condition checks jsonArray for null.
        JSONObject dataObj = result.optJSONObject("result");
        JSONArray jsonArray = dataObj == null ? null : dataObj.optJSONArray("hmads");
        // A new list is made for each parse, so groups from an earlier parse are replaced.
        adGroups = new ArrayList<>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject groupObject = jsonArray.getJSONObject(i);
            AdGroup adGroup = parseGroup(groupObject);
            if(adGroup != null){
                adGroups.add(adGroup);
            }
        }
    }


    /**
     * "placeid" and "type" are required: getString throws JSONException when either is missing.
     * Long.valueOf throws NumberFormatException for a non-numeric id such as "12a".
     */
    public AdGroup parseGroup(JSONObject group) throws AdException, JSONException {
        String placeId = group.getString("placeid");
        String groupType = group.getString("type");
        AdGroup adGroup;
        switch (groupType) {
            // Each known type requires an "ads" array, and getJSONArray throws if it is absent.
            // Only entries whose platform the matching item parser knows are kept.
            case "native": {
                adGroup = new AdWaterfall(Long.valueOf(placeId));
                JSONArray adsArray = group.getJSONArray("ads");
                ArrayList<NativeAdBase> ads = new ArrayList<>();
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject child = adsArray.getJSONObject(i);
                    NativeAdBase ad = parseNativeAd(child);
                    if (ad != null) {
                        ads.add(ad);
                    }
                }
                ((AdWaterfall)adGroup).setAds(ads);
                break;
            }
            case "interstitial": {
                adGroup = new AmGroup(Long.valueOf(placeId));
                JSONArray adsArray = group.getJSONArray("ads");
                ArrayList<BaseAdItem> ads = new ArrayList<>();
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject child = adsArray.getJSONObject(i);
                    BaseAdItem ad = parseInterstitialAd(child);
                    if (ad != null) {
                        ads.add(ad);
                    }
                }
                ((AmGroup)adGroup).setItems(ads);
                break;
            }
            case "ducaller":
                adGroup = new DuCallerGroup(Long.valueOf(placeId));
                JSONArray adsArray = group.getJSONArray("ads");
                ArrayList<DuCallerItem> items = new ArrayList<>();
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject child = adsArray.getJSONObject(i);
                    DuCallerItem item = parseDucallerAd(child);
                    if (item != null) {
                        items.add(item);
                    }
                }
                ((DuCallerGroup) adGroup).setItems(items);
                break;
            default:
                // An unknown type returns before the settings maps are read, so the group and its
                // settings are skipped entirely.
                return null;

        }
        // Each of the four maps is optional, but every value inside must have the expected type.
        // For example, a "switch_info" value of "yes" makes getBoolean throw, and the exception
        // propagates out of parseGroup.
        JSONObject switchObj = group.optJSONObject("switch_info");
        if(switchObj != null){
            Iterator<String> switchIt = switchObj.keys();
            while(switchIt.hasNext()){
                String key = switchIt.next();
                boolean value = switchObj.getBoolean(key);
                adGroup.putBoolean(key, value);
            }
        }
        JSONObject protimeObj = group.optJSONObject("protime_info");
        if(protimeObj != null){
            Iterator<String> protimeIt = protimeObj.keys();
            while(protimeIt.hasNext()){
                String key = protimeIt.next();
                int value = protimeObj.getInt(key);
                adGroup.putInt(key, value);
            }
        }
        JSONObject limitObj = group.optJSONObject("limit_info");
        if(limitObj != null){
            Iterator<String> limitIt = limitObj.keys();
            while(limitIt.hasNext()){
                String key = limitIt.next();
                int value = limitObj.getInt(key);
                // limit_info values go to putCount and interval_info values go to putRank, each
                // stored under its JSON key unchanged.
                adGroup.putCount(key, value);
            }
        }
        JSONObject intervalObj = group.optJSONObject("interval_info");
        if(intervalObj != null){
            Iterator<String> intervalIt = intervalObj.keys();
            while(intervalIt.hasNext()){
                String key = intervalIt.next();
                int value = intervalObj.getInt(key);
                adGroup.putRank(key, value);
            }
        }
        return adGroup;
    }

    /**
     * Only platform "da" gives a caller item; any other platform returns null and the caller drops
     * it. "fb_id" is read with optString, so its absence does not throw.
     */
    private DuCallerItem parseDucallerAd(JSONObject ad) throws JSONException {
        DuCallerItem item = null;
        String type = ad.getString("platform");
        String adId = ad.getString("id");
        switch (type) {
            case "da":
                String fbPlacementId = ad.optString("fb_id");
                item = new DuCallerItem(adId, fbPlacementId);
                break;
        }
        return item;
    }

    /**
     * Only platform "am" is recognized; any other platform returns null and is dropped by
     * parseGroup.
     */
    private BaseAdItem parseInterstitialAd(JSONObject ad) throws JSONException {
        BaseAdItem item = null;
        String type = ad.getString("platform");
        String adId = ad.getString("id");
        switch (type) {
            case "am":
                item = new AmItem(adId);
                break;
        }
        return item;
    }

    /**
     * Four platform codes map to four native ad classes, and unknown codes return null. The "fb"
     * case sets its placement id on a field after construction instead of passing it to a
     * constructor.
     */
    private NativeAdBase parseNativeAd(JSONObject ad) throws AdException, JSONException {
        NativeAdBase netAd = null;
        String type = ad.getString("platform");
        String adId = ad.getString("id");
        switch (type) {
            case "da":
                String fbPlacementId = ad.optString("fb_id");
                netAd = new DuNativeAd(adId, fbPlacementId);
                break;
            case "fb":
                FacebookNativeAd facebookAd = new FacebookNativeAd();
                facebookAd.placementId = adId;
                netAd = facebookAd;
                break;
            case "mj":
                netAd = new MobvistaNativeAd(adId);
                break;
            case "an":
                // Uses the application singleton as context, so the application must exist before
                // parsing.
                netAd = new AppnextNativeAd(BaseApplication.getInstance(), adId);
                break;
        }
        return netAd;
    }

    /**
     * Null until parseResult has run.
     */
    public List<AdGroup> getAdGroups() {
        return adGroups;
    }
}
