/*
 * Defines the contract each network adapter implements, plus the shared status steps. fill and
 * load here only set the filling or loading status, so subclasses call them before their SDK call
 * and later set failed or loaded from SDK callbacks.
 */
package miterio;

import android.view.View;

public abstract class NativeAdBase extends AdItem{
    public abstract String getPlacementId();

    public abstract String getTitle() throws AdException;

    public abstract String getIconUrl() throws AdException;

    public abstract String getImageUrl() throws AdException;

    public abstract int getChannelType() throws AdException;

    public abstract String getDescription() throws AdException;

    public abstract String getCallToAction() throws AdException;
    public abstract void destroy() throws AdException;

    public abstract void setListener(NativeAdListener listener);

    public abstract void registerView(View rootView) throws AdException;

    public void fill() throws AdException {
        // filling
        status = 9002;
    }

    public void load() throws AdException {
        // loading
        status = 9001;
    }

    public abstract void clearCache() throws AdException;
}
