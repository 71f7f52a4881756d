/*
 * Empty Tasker object, marked both as an input root and as an output object; it has no fields.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import com.joaomgcd.taskerpluginlibrary.output.TaskerOutputObject;

import com.joaomgcd.taskerpluginlibrary.input.TaskerInputRoot;

@TaskerInputRoot
@TaskerOutputObject
public final class GetAddOutput {
	public static final int $stable = 0;
}
