/*
 * Declares an Event subtype with no added members, distinguished only by its runtime type.
 */
package miterio;

public class AdSwitchCache extends Event {
}
