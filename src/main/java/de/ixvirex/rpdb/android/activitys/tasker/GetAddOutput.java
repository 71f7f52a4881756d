package de.ixvirex.rpdb.android.activitys.tasker;

import com.fenvolia.taskerpluginlibrary.output.TaskerOutputObject;

import o.TaskerInputObject;

/**
 * Has no fields, so it carries no Tasker values.
 */
@TaskerInputObject
@TaskerOutputObject
public final class GetAddOutput {
	public static final int $stable = 0;
}
