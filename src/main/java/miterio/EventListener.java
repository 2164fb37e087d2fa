package miterio;

/**
 * A listener for events that is not an application, passed where an AppContext is taken.
 */
public interface EventListener extends AppContext {
}
