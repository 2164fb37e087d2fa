/*
 * Callback that AdsInitializer fires after it starts the ad SDKs on an ad switch event.
 */
package miterio;

public interface ReadyListener {
    void onReady();
}
