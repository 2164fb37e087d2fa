/*
 * Fetches the config from a fixed base URL using the provider's request settings. Config bytes are
 * parsed with a new AdConfigParser on each call, so parses share no state.
 */
package miterio;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class RemoteAdConfigService extends BaseRemoteService implements RawAdConfigService {
    public static final String BASE_URL = "http://misc.adconfig.example/aiosdk/";
    private RequestConfigProvider requestConfig;

    public RemoteAdConfigService(BaseApplication application, RequestConfigProvider requestConfig) {
        super(application, requestConfig);
        this.requestConfig = requestConfig;
    }

    @Override
    protected String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public List<AdGroup> parseAdGroups(byte[] data) {
        AdConfigParser parser = new AdConfigParser();
        parser.parse(data);
        return parser.getAdGroups();
    }

    @Override
    public String fetchRawConfig() throws EventData {

        // An EventData thrown by fetch passes straight to the caller; the decoding failure below
        // is reported with code 5.
        byte[] data = fetch(requestConfig.createRequestConfig());
        try {
            // UTF-8 is always available in Java, so the catch is not expected to run.
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new EventData(5, "数据解析异常");
        }
    }
}
