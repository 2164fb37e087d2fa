/*
 * Service contract for reading the parsed ad groups and the raw config text.
 */
package miterio;

import com.hm.base.android.mob.service.IService;

import java.util.List;

public interface AdConfigService extends IService {
    List<AdGroup> getAdGroups();
    String getRawConfig() throws EventData;
}
