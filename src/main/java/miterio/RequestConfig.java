package miterio;

/**
 * Settings of one request: timeouts in milliseconds, whether the HTTP cache may answer, and the
 * package that asks, sent as the query parameter "pkg".
 */
public class RequestConfig {
    private int connectTimeout;
    private int readTimeout;
    private boolean cacheEnabled;
    private String packageName;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
