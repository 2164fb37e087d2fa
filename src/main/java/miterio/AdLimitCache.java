/*
 * An empty subclass of Event; AdModuleHolder keeps one instance under its simple class name.
 */
package miterio;

public class AdLimitCache extends Event {
}
