/*
 * Interface that reports readiness and looks up a SupportDatabase by string key.
 */
package app.core;

public interface TextLookup {
    boolean isReady();

    SupportDatabase findText(String str);
}
