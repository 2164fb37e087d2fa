/*
 * Empty base for application delegates, typed by the application class they serve.
 */
package miterio;

public abstract  class AppDelegate<A extends BaseApplication>  {
    public static final String TAG = AppDelegate.class.getSimpleName();


    public AppDelegate() {

    }

}
