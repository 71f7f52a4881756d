package app.core;

/**
 * Each instance owns a new scope from ScopeFactory.create and its own OnClickHandler built with a
 * fixed key.
 */
public final class ScopeHolder {
  public final ScopeHandle scope;
  public final OnClickHandler stateKey;

  public ScopeHolder() {
    this.scope = ScopeFactory.create();
    this.stateKey = new OnClickHandler(77091996);
  }
}
