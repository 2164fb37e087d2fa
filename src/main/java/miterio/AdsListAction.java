/*
 * Routes a list result to the ads module. The whole list goes to the list handler first, then each
 * AdItem element is passed on one at a time.
 */
package miterio;

import com.hm.adsbuisiness.AdsModule;

import java.util.List;

public class AdsListAction extends BaseAction {
    public AdsListAction(BaseApplication application, AppContext container) {
        super(application, container);
    }

    @Override
    public void onResult(ActionData result) {
        // The data must be a List or null; a null list skips the module lookup entirely.
        List items = (List) result.getData();

        if (items != null) {
            AdsModule ad = (AdsModule)application.getModule("ads_module");
            ad.getListHandler().handleList(items);

            // Elements that are not AdItem are skipped.
            for(Object e: items) {
                if (e instanceof AdItem) {
                    ad.getListHandler().handleItem((AdItem)e);
                }
            }
        }
    }

}
