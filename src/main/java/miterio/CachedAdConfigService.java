/*
 * Serves ad groups from a locally stored config and the raw config from the remote service.
 * getAdGroups reads the saved string, falls back to the bundled asset "config/ad_config.json" and
 * saves that, then passes the UTF-8 bytes to the remote service's parser without any network
 * fetch.
 */
package miterio;

import com.hm.adsbuisiness.AdsModule;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class CachedAdConfigService extends BaseCachedService implements AdConfigService {
    private RemoteAdConfigService remoteService;

    protected AdsModule adsModule;

    public CachedAdConfigService(RemoteAdConfigService remoteService, BaseApplication application,AdsModule adsModule) {
        super(remoteService, application);
        this.remoteService = remoteService;
        this.adsModule = adsModule;
    }

    @MethodId(id = 1108091340L)
    @Override
    public List<AdGroup> getAdGroups() {
        List<AdGroup> adGroups = null;

        try {
            String cached = adsModule.getAdConfigCache().loadConfig();
            // On a first run with nothing saved, the asset is read and stored, so later calls skip
            // the asset.
            if (StringUtils.isEmpty(cached)) {
                cached = AssetUtils.readAsset(BaseApplication.getInstance(), "config/ad_config.json");
                if (StringUtils.isEmpty(cached)) {
                    // When both sources are empty, this returns null rather than an empty list.
                    return adGroups;
                }
                adsModule.getAdConfigCache().saveConfig(cached);
            }
            // "utf-8" is a charset every Java platform must support; if the catch ever ran, null
            // would be returned.
            byte[] data = cached.getBytes("utf-8");
            adGroups = remoteService.parseAdGroups(data);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return adGroups;
    }

    @MethodId(id = -907307337L)
    @Override
    public String getRawConfig() throws EventData {
        // Goes straight to the network each time; the fetched text is not saved here.
        return remoteService.fetchRawConfig();
    }

}
