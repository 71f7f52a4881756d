package app.core;

/**
 * Single-method callback; implementations receive the MenuBuilder on each result.
 */
public interface ResultListener {
    void onResult(MenuBuilder menuBuilder);
}
