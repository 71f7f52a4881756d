package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.function.Consumer;

/** A consumer that updates the hidden or exclusion flag of an attribute. */
public final class AttributeFlagUpdater implements Consumer {

  /** Selects the flag to update: 0 for the hidden flag, otherwise the exclusion flag. */
  public final int kind;

  /** Holds the ids of the hidden and the excluded attributes. */
  public SyncState owner;

  /** Set to true once an attribute was changed. */
  public boolean[] changed;

  public AttributeFlagUpdater(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        {
          Attribute attribute = (Attribute) obj;
          if (this.owner.hiddenAttributes.contains(attribute.getId())) {
            if (!attribute.isHidden()) {
              attribute.setHidden(true);
              this.changed[0] = true;
            }
          } else if (attribute.isHidden()) {
            attribute.setHidden(false);
            this.changed[0] = true;
          }
        }
        break;
      default:
        {
          Attribute attribute = (Attribute) obj;
          if (this.owner.excludedFromExecution.contains(attribute.getId())) {
            if (!attribute.isExcludedToExecute()) {
              attribute.setExcludeToExecute(true);
              this.changed[0] = true;
            }
          } else if (attribute.isExcludedToExecute()) {
            attribute.setExcludeToExecute(false);
            this.changed[0] = true;
          }
        }
    }
  }
}
