/*
 * No-argument callback; TitleBarBinder runs it when a title-bar logo is clicked.
 */
package miterio;

public interface ActionCallback {
	void invoke();
}
