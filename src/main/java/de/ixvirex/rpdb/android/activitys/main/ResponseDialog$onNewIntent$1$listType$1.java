/*
 * Captures the generic type ArrayList of SocketExecutionResponse so that Gson can turn a JSON
 * array into that exact list type.
 */
package de.ixvirex.rpdb.android.activitys.main;

import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.util.ArrayList;

public final class ResponseDialog$onNewIntent$1$listType$1 extends TypeToken<ArrayList<SocketExecutionResponse>> {
}
