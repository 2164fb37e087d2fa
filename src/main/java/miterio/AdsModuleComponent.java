/*
 * Module provider for AdsCore that passes its application straight to ModuleProvider.
 */
package miterio;

public class AdsModuleComponent extends ModuleProvider {

    public AdsModuleComponent(BaseApplication application) {
        super(application);
    }

}
