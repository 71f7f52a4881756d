/*
 * Empty output object that the execution-response runner returns on success; it carries no values.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputObject;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerOutputObject
@TaskerInputRoot
public final class GetSendExecResponseOutput {
    public static final int $stable = 0;
}
