package miterio;

/**
 * Makes the settings of each request that a remote service sends.
 */
public abstract class BaseRequestConfigProvider {
    public abstract RequestConfig createRequestConfig();
}
