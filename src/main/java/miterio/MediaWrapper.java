/*
 * Collects MediaInfo entries keyed by type and name. It rejects null entries and entries with none
 * of URL, MD5 or local path set.
 */
package miterio;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MediaWrapper  implements Serializable {
    public static final String TAG = MediaWrapper.class.getSimpleName();

    private Map<String,Object> mediaInfoMap = new HashMap<String, Object>();

    private String buildKey(String type,String name) {
        // For type "image" and name "logo" the key is "image:logo"; a null part becomes the text
        // "null".
        return type + ":" + name;
    }

    public void addMediaInfo(MediaInfo info) {
        if (null == info || !isValid(info)) {
            LogUtil.warn(TAG, "MediaInfo is null or invalid!!!");
            return;
        }

        String key = buildKey(info.getType(), info.getName());
        // A later entry with the same type and name replaces the earlier one.
        mediaInfoMap.put(key, info);
    }

    // valid when at least one of url, md5 or local path is set
    public boolean isValid(MediaInfo info) {
        boolean result = false;
        if (!StringUtils.isEmpty(info.getUrl()) ||
                !StringUtils.isEmpty(info.getMd5()) ||
                !StringUtils.isEmpty(info.getLocalPath())) {
            result = true;
        }

        return result;
    }

    @Override
    public String toString() {
        return "MediaWrapperInfo{" +
                "mediaInfoMap=" + mediaInfoMap +
                '}';
    }
}
