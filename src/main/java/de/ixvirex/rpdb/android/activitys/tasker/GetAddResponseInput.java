/*
 * Tasker input root with no fields, so it takes no configured values.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
public final class GetAddResponseInput {
}
