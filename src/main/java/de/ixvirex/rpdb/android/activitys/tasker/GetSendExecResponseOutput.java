package de.ixvirex.rpdb.android.activitys.tasker;

import com.fenvolia.taskerpluginlibrary.output.TaskerOutputObject;

import o.fm4;

/**
 * Has no fields. Serves as the empty output of a successful send.
 */
@TaskerOutputObject
@fm4
public final class GetSendExecResponseOutput {
    public static final int $stable = 0;
}
