package miterio;

import com.hm.base.android.mob.service.IService;

/**
 * A service that answers from what is kept on the device, with a remote service behind it.
 */
public abstract class BaseCachedService {
    protected IService remoteService;
    protected BaseApplication application;

    public BaseCachedService(IService remoteService, BaseApplication application) {
        this.remoteService = remoteService;
        this.application = application;
    }
}
