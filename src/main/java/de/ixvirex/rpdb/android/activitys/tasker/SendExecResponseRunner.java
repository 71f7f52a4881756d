/*
 * Tasker action that sends one execution response for an entry over the app's web socket. If the
 * app context is not running, all data is reloaded first. The inputs entryid, response and
 * responsecode are read as text, checked, parsed and wrapped into a SocketResponse. That response
 * is turned into JSON with Gson and sent only through an open session. Each error result uses code
 * 1, and a send yields success with an empty GetSendExecResponseOutput.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultError;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import app.core.AppInjectContext;
import app.core.Logger2;
import app.core.WebSocketClient;

import de.ixvirex.rpdb.android.shared.services.WebSocketNotification;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;
import de.ixvirex.rpdb.shared.models.SocketResponse;

import com.google.gson.Gson;

import okhttp3.WebSocket;

public final class SendExecResponseRunner extends TaskerPluginRunnerAction<GetExecResponseInput, GetSendExecResponseOutput> {
    public static final int $stable = 8;

    @Override
    public TaskerPluginResult run(Context context,
                                  TaskerInput<GetExecResponseInput> input) {

        if (!AppInjectContext.Companion.isRunning()) {
            Logger2 log = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerExecResponse"}, false, null);

            // A false result from refreshAll(false) ends the run before any input is read.
            if (!AppInjectContext.Companion.getController().refreshAll(false)) {
                String message = "Wasn't able to load data";
                log.log("e", message);
                return new TaskerPluginResultError(1, message);
            }
        }

        Logger2 log2 = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerAdd"}, false, null);
        log2.log("i", "Sending response of execution via tasker...");

        String entryId = TaskerInputs.read("entryid", input);
        String responseCodeText = TaskerInputs.read("responsecode", input);
        String responseText = TaskerInputs.read("response", input);

        // The id is required, plus at least one of response text and code: id "-5" with only
        // responsecode "200" passes, while id "-5" with neither fails.
        if (entryId == null || (responseText == null && responseCodeText == null)) {
            log2.logFormat("e", "No id or response given. Got {0} and {1} / {2}", entryId, responseText, responseCodeText);
            return new TaskerPluginResultError(1, "No id or response given. Got " + entryId + " and " + responseText + "  / " + responseCodeText);
        }

        try {
            // A non-numeric id throws NumberFormatException, which the outer catch reports as an
            // invalid id or code.
            long id = Long.parseLong(entryId);

            // Only zero and negative ids pass: "-7" continues, while "7" is thrown here and
            // reported like an unparsable id.
            if (id > 0) {
                throw new Exception("It's greater than zero");
            }

            // A missing code becomes 0; a non-numeric one such as "abc" throws to the outer catch.
            int responseCode = responseCodeText != null ? Integer.parseInt(responseCodeText) : 0;

            try {
                // Without the notification service (null) this throws. That case is reported as a
                // connection failure.
                WebSocketNotification notification = AppInjectContext.Companion.getController().syncTimes.webSocket;
                WebSocketClient session = notification.webSocket;

                SocketExecutionResponse response = new SocketExecutionResponse(id, responseText, responseCode);
                SocketResponse socketResponse = new SocketResponse();
                socketResponse.setExecutionResponse(response);

                Integer code = response.getResponseCode();
                // Code 1111 ends the run with success before anything is serialized or sent.
                if (code != null && code.intValue() == 1111) {
                    log2.log("d", "Don't return output because status code 1111 was provided");
                    return new TaskerPluginResultSucess(new GetSendExecResponseOutput(), null, null);
                }

                if (session != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(socketResponse);

                    // Only sent when the session holds a socket and is in state 3
                    boolean sent = false;
                    // Locking on the session makes checking the socket and state and sending one
                    // block with respect to any other code that synchronizes on the same session.
                    synchronized (session) {
                        WebSocket socket = session.socket;
                        if (socket != null && session.state == 3) {
                            // OkHttp's send returns false when the message cannot be queued, for
                            // example once the socket is closing; that case falls through to the
                            // unknown error.
                            sent = socket.send(json);
                        }
                    }

                    if (sent) {
                        return new TaskerPluginResultSucess(new GetSendExecResponseOutput(), null, null);
                    }
                }
            } catch (Exception e) {
                String message = "Failed to get WebSocket connection";
                log2.logException("e", e, message);
                return new TaskerPluginResultError(1, message);
            }
        } catch (Exception e) {
            log2.logFormat("e", "Invalid id or code given: {0} - {1}", entryId, responseCodeText);
            return new TaskerPluginResultError(1, "Invalid id or code given: " + entryId + " - " + responseCodeText);
        }

        // Reached when the session is null, has no socket, is not in state 3, or send returned
        // false.
        return new TaskerPluginResultError(1, "Unknown error");
    }
}
