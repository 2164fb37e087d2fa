/*
 * Ad group of DuCallerItem entries that can also start the DuCaller SDK: initSdk loads the helper
 * class by name, builds a placement JSON from the items and calls its static init(Context,
 * String). Any failure inside that step is printed and rethrown as an AdException.
 */
package miterio;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DuCallerGroup extends AdGroup {

    private List<DuCallerItem> items;

    public DuCallerGroup(long id) {
        super(id);
    }

    public void setItems(List<DuCallerItem> items) {
        this.items = items;
    }

    @Override
    public List<AdItem> getItems() {
        // Needs setItems first, since addAll on an unset list throws NullPointerException.
        ArrayList<AdItem> arrayList = new ArrayList<>();
        arrayList.addAll(items);
        return arrayList;
    }


    private String buildJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Every DuCallerItem reports "da", so each item becomes an object with "pid" and, when its
        // fbid is non-empty, a one-element "fbids" array, all under "ducaller". Example: pid "p1"
        // with fbid "f" gives a ducaller array holding pid "p1" and fbids ["f"]; with no items the
        // result is "{}".
        for (AdItem item : items) {
            if (item.getType().equals("da") && item instanceof DuCallerItem) {
                DuCallerItem duCallerItem = (DuCallerItem) item;
                JSONObject placementItem = new JSONObject();
                placementItem.put("pid", duCallerItem.getPid());
                if (!TextUtils.isEmpty(duCallerItem.getFbid())) {
                    JSONArray keyArray = new JSONArray();
                    keyArray.put(duCallerItem.getFbid());
                    placementItem.put("fbids", keyArray);
                }
                jsonArray.put(placementItem);
            }
        }
        if (jsonArray.length() > 0) {
            jsonObject.put("ducaller", jsonArray);
        }
        return jsonObject.toString();
    }

    public void initSdk(Context context) throws AdException {
        // The first item is read before the try, so an empty list throws IndexOutOfBoundsException
        // rather than AdException; the item is used only for its type in the error.
        DuCallerItem item = items.get(0);
        try {
            Class<?> duCallerSDKHelper = Class.forName("com.ducaller.fsdk.main.DuCallerSDKHelper");
            Method init = duCallerSDKHelper.getMethod("init", Context.class, String.class);
            String placementJson = buildJson();
            init.invoke(null, context, placementJson);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception carries the group id, the item type and the cause's message, and gets
            // a fixed reason.
            AdException adException = new AdException(String.valueOf(id), item.getType(), e.getMessage());
            adException.setReason("DuCallerSDKHelper init fail");
            throw adException;
        }
    }
}
