/*
 * Contract for fetching the raw config text over the network and parsing config bytes into ad
 * groups.
 */
package miterio;

import com.hm.base.android.mob.service.IService;

import java.util.List;

public interface RawAdConfigService extends IService {
    String fetchRawConfig() throws EventData;

    List<AdGroup> parseAdGroups(byte[] data);
}
