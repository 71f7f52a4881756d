/*
 * Three callbacks that mark the start, the cancellation and the end of an action.
 */
package app.core;

public interface ActionCallbacks {

	void onBegin();

	void onCancel();

	void onEnd();
}
