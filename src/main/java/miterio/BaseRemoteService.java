/*
 * Subclasses supply getBaseUrl and call fetch with a RequestConfig that sets the timeouts, caching
 * and an optional package query parameter. fetch returns the whole response body as bytes.
 */
package miterio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A service that asks its server over HTTP. Any failure, a status other than 200 included, is
 * thrown as EventData: the status as its code, or -1 where no answer came.
 */
public abstract class BaseRemoteService {
    protected BaseApplication application;
    protected BaseRequestConfigProvider configProvider;

    public BaseRemoteService(BaseApplication application, BaseRequestConfigProvider configProvider) {
        this.application = application;
        this.configProvider = configProvider;
    }

    protected abstract String getBaseUrl();

    protected byte[] fetch(RequestConfig config) throws EventData {
        HttpURLConnection connection = null;
        try {
            String url = getBaseUrl();
            if (config.getPackageName() != null) {
                // Encoding keeps reserved characters in the name from breaking the query; com.a.b
                // stays unchanged and gives base?pkg=com.a.b.
                url += "?pkg=" + URLEncoder.encode(config.getPackageName(), "UTF-8");
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setUseCaches(config.isCacheEnabled());
            // getResponseCode sends the request, so the timeouts and cache setting must be applied
            // before this line.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new EventData(status, "HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4096-byte chunks until the end of the stream; an empty body gives an empty
            // array.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            // Network failures, a timeout or a malformed URL among them, become code -1 carrying
            // the exception's text.
            throw new EventData(-1, e.toString());
        } finally {
            // Runs on success and on failure; connection is still null when building the URL
            // failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
