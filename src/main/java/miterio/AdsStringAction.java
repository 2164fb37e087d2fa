/*
 * Passes a string result unchanged to the string handler of the module registered under
 * "ads_module"; the result data must be a String or null.
 */
package miterio;

import com.hm.adsbuisiness.AdsModule;

public class AdsStringAction extends BaseAction {
    public AdsStringAction(BaseApplication application, AppContext container) {
        super(application, container);
    }

    @Override
    public void onResult(ActionData result) {
        String adString = (String) result.getData();
        AdsModule ad = (AdsModule)application.getModule("ads_module");
        ad.getStringHandler().handle(adString);

    }
}
