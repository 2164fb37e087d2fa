/*
 * Callbacks for a native ad's load, error, show, click and close events, each given the
 * NativeAdBase concerned.
 */
package miterio;

public interface NativeAdListener {

    void onNativeLoaded(NativeAdBase nativeAdBase);

    void onNativeError(NativeAdBase nativeAdBase, int errorCode, String errorMsg);

    void onNativeShown(NativeAdBase nativeAdBase, String url);

    void onNativeClicked(NativeAdBase nativeAdBase);

    void onNativeClosed(NativeAdBase nativeAdBase);

}
