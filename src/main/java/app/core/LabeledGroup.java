/*
 * Passes only the label to LabeledItem; the entry list is dropped.
 */
package app.core;

import java.util.List;

public final class LabeledGroup extends LabeledItem {
    public LabeledGroup(String str, List<GroupEntry> list) {
        super(str, null);
    }
}
