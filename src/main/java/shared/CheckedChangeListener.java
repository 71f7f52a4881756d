package shared;

import de.ixvirex.rpdb.android.activitys.RadioGridGroup;

/**
 * Listener type of RadioGridGroup.setOnCheckedChangeListener: told the newly checked id.
 */
public interface CheckedChangeListener {
    void onCheckedChanged(RadioGridGroup group, int checkedId);
}
