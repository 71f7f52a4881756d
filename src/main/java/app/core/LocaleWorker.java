/*
 * Function2 adapter that, when invoked, forwards its nine fields to LocaleRenderer.render together
 * with the first argument cast to ComposableOwner, then returns Unit. The second argument is only
 * null-checked as an Integer, and its value is not used.
 */
package app.core;

import java.util.Locale;

public final class LocaleWorker implements Function2 {
  public ActionType callback;
  public PressableHost config;
  public LocaleOptions options;
  public int retryCount;
  public LocaleSink sink;
  public TimeField state;
  public boolean isVisible;
  public ActionType listener;
  public Locale locale;

  @Override
  public final Object invoke(Object first, Object second) {
    PressableHost config = this.config;
    TimeField state = this.state;
    boolean isVisible = this.isVisible;
    ActionType listener = this.listener;
    ActionType callback = this.callback;
    int retryCount = this.retryCount;
    LocaleOptions options = this.options;
    LocaleSink sink = this.sink;
    Locale locale = this.locale;
    // A first argument of any other type throws ClassCastException before rendering.
    ComposableOwner owner = (ComposableOwner) first;
    ((Integer) second).getClass();
    // The last argument always comes from ParcelWriter.flags(1) rather than from the second
    // argument.
    LocaleRenderer.render(config, state, isVisible, listener, callback, retryCount, options, sink,
        locale, owner, ParcelWriter.flags(1));
    return Unit.INSTANCE;
  }
}
