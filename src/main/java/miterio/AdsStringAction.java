package miterio;

import com.hm.adsbuisiness.AdsModule;

public class AdsStringAction extends BaseAction {
    public AdsStringAction(BaseApplication context, AppContext deActionContainer) {
        super(context, deActionContainer);
    }

    @Override
    public void onResult(ActionData result) {
        // The payload must be a String; any other type fails this cast.
        String adString = (String) result.getData();
        AdsModule ad = (AdsModule)imContext.getModule("ads_module");
        ad.getStringHandler().handle(adString);

    }
}
