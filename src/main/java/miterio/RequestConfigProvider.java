/*
 * Builds a new request config on each call, with five-second connect and read timeouts, caching
 * off, and the app's package name attached.
 */
package miterio;

public class RequestConfigProvider extends BaseRequestConfigProvider {

    public RequestConfig createRequestConfig() {
        RequestConfig config = new RequestConfig();
        config.setConnectTimeout(5000);
        config.setReadTimeout(5000);
        config.setCacheEnabled(false);
        config.setPackageName(BaseApplication.getInstance().getPackageName());
        return config;
    }
}
