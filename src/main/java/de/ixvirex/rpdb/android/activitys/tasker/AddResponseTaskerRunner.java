/*
 * Runs the add-response Tasker action. It makes sure app data is loaded, then reads the attribute,
 * timeout and six parameters from the input. It builds an `Entry` and asks the store to create it
 * with a timeout. On success it returns the response text and code as output. Failures return an
 * error result with code 1, except API errors, which carry their own code when they have one.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultError;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import de.ixvirex.rpdb.shared.api.response.ErrorResponse;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.models.EntryParameter;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppInjectContext;
import app.core.Logger2;
import app.core.ResponseException;

public final class AddResponseTaskerRunner extends TaskerPluginRunnerAction<GetAddResponseInput, GetAddResponseOutput> {

    public static final int $stable;

    static {
        $stable = 8;
    }

    @Override
    public TaskerPluginResult run(Context context, TaskerInput<GetAddResponseInput> input) {
        Short sh;
        Integer timeout;
        context.getClass();
        input.getClass();
        String str = "Unknown error";
        // When the app context is not running, data is loaded synchronously first; if loading
        // fails the action ends with error 1.
        if (!AppInjectContext.Companion.isRunning()) {
            String[] tags = {"TaskerAdd"};
            Logger2 logger = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, tags, false, null);
            if (!AppInjectContext.Companion.getController().refreshAll(false)) {
                logger.log("e", "Wasn't able to load data");
                return new TaskerPluginResultError(1, "Wasn't able to load data");
            }
        }
        String[] tags = {"TaskerAdd"};
        Logger2 logger = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, tags, false, null);
        String attributeName = TaskerInputs.read("attribute", input);
        String timeoutText = TaskerInputs.read("timeout", input);
        // Without an attribute name nothing can be created, so the action fails before any lookup.
        if (attributeName == null) {
            logger.log("e", "No attribute given");
            return new TaskerPluginResultError(1, "No attribute given");
        }
        Attribute attribute = AppInjectContext.Companion.getController().attributeController.getProvider().findAttribute(attributeName);
        // The attribute must exist and run an exec response; a missing one and a non-exec one give
        // the same error.
        if (attribute == null || !attribute.isExecResponse()) {
            logger.logFormat("e", "Unable to find attribute with the name or id '{0}' and the flag exec_response", attributeName);
            return new TaskerPluginResultError(1, "Unable to find attribute with the name or id '" + attributeName + "' and the flag exec_response");
        }
        if (timeoutText != null) {
            try {
                // Non-integer text such as "5s" makes `Integer.valueOf` throw, which ends the
                // action with an error naming the text.
                timeout = Integer.valueOf(timeoutText);
            } catch (Exception e) {
                logger.logFormat("e", "Invalid timeout given: '{0}'", timeoutText);
                return new TaskerPluginResultError(1, "Invalid timeout given: '" + timeoutText + "'");
            }
        } else {
            timeout = null;
        }
        Entry entry = new Entry();
        entry.setAttribute(attribute);
        ArrayList arrayList = new ArrayList(6);
        // Reads parameter1 to parameter6. A null value and `EntryFilter.PARAMETER_ANY` both become
        // an empty parameter, so the entry always has exactly six.
        for (int index = 0; index <= 5; index++) {
            String value = TaskerInputs.read("parameter" + (index + 1), input);
            arrayList.add(Objects.equals(value, EntryFilter.PARAMETER_ANY) ? new EntryParameter("")
                    : value == null ? new EntryParameter("") : new EntryParameter(value));
        }
        entry.setParameters(new ArrayList(arrayList));
        // Without a timeout the attribute's default timeout is used. `isExecResponse` is already
        // known to be true here from the check above.
        if (timeout == null && entry.getAttribute().isExecResponse()) {
            timeout = entry.getAttribute().getExecResponse().getDefaultTimeout();
        }
        try {
            // A null response from the store is reported as "Unknown error".
            SocketExecutionResponse setResponse = AppInjectContext.Companion.getController().container.getStore().createEntryWithId(entry, timeout);
            if (setResponse != null) {
                return new TaskerPluginResultSucess(new GetAddResponseOutput(setResponse.getResponse(), setResponse.getResponseCode()), null, null);
            }
            return new TaskerPluginResultError(1, "Unknown error");
        } catch (ResponseException apiException) {
            // An API error keeps its own code, or 1 when it has none. The message is required to
            // be non-null.
            ErrorResponse exception = apiException.error;
            if (exception.getCode() != null) {
                sh = exception.getCode();
            } else {
                sh = 1;
            }
            return new TaskerPluginResultError(sh.shortValue(), Objects.requireNonNull(exception.getMessage()));
        } catch (Exception e) {
            // Any other exception is reported with its message, or "Unknown error" when it has
            // none.
            String message = e.getMessage();
            if (message != null) {
                str = message;
            }
            return new TaskerPluginResultError(1, str);
        }
    }
}
