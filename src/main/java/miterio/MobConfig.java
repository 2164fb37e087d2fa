/*
 * Holds device, user, channel, app key, secret and region values plus a few status fields. Only
 * getters are defined here.
 */
package miterio;

public class MobConfig {


    private String rootPathName;
    private int powerConnectionStatus;

    private int screenStatus;

    private String applicationVersion;

    private long configTime;
    private String deviceId;
    private String userId;
    private int channel;
    private String imei;
    private String mobId;
    private String appKey;
    private String secret;
    private String sdkVersion;
    private String region;


    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public int getChannel() {
        return channel;
    }

    public String getImei() {
        return imei;
    }

    public String getMobId() {
        return mobId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecret() {
        return secret;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public String toString() {
        // Prints only the root path, power, screen and version fields; the identifiers, app key
        // and secret are left out of the text.
        final StringBuilder sb = new StringBuilder("MobConfig{");
        sb.append("rootPathName='").append(rootPathName).append('\'');
        sb.append(", powerConnectionStatus=").append(powerConnectionStatus);
        sb.append(", screenStatus=").append(screenStatus);
        sb.append(", applicationVersion=").append(applicationVersion);
        sb.append('}');
        return sb.toString();
    }

    public long getConfigTime() {
        return configTime;
    }
}
