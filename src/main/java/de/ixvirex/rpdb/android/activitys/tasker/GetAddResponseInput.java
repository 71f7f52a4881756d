package de.ixvirex.rpdb.android.activitys.tasker;

import o.TaskerInputObject;

/**
 * Has no fields, so there is nothing to configure.
 */
@TaskerInputObject
public final class GetAddResponseInput {
}
