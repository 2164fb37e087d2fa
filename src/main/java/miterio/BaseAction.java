package miterio;

/**
 * Turns the result of a service call into work on the application's modules; the container is
 * told of the event afterwards.
 */
public abstract class BaseAction {
    protected BaseApplication application;
    protected AppContext container;

    public BaseAction(BaseApplication application, AppContext container) {
        this.application = application;
        this.container = container;
    }

    public abstract void onResult(ActionData result);
}
