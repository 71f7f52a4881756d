/*
 * Runs the Tasker add action. It first makes sure the app data is loaded, then checks the
 * attribute and date inputs and looks up the attribute. From these inputs it builds an Entry with
 * six parameters, an offset, a date pattern and the two flags, and stores it through the
 * controller's store. Input, lookup and storage failures are returned as a
 * TaskerPluginResultError, with code 1 or the error response's code, and success returns an empty
 * GetAddOutput.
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

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Objects;

import app.core.AppInjectContext;
import app.core.Logger2;
import app.core.ResponseException;

public final class AddTaskerRunner extends TaskerPluginRunnerAction<GetAddInput, GetAddOutput> {
    public static final int $stable = 8;

    @Override
    public TaskerPluginResult run(Context context, TaskerInput<GetAddInput> input) {
        TaskerPluginResult taskerPluginResultErrorFail;
        AppInjectContext.Companion companion = AppInjectContext.Companion;
        // When the controller is not running, data is loaded synchronously on the calling thread;
        // if refreshAll returns false, the action ends with code 1.
        if (!companion.isRunning()) {
            Logger2 taggedLogger = (Logger2) companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerAdd"}, false, null);
            if (!companion.getController().refreshAll(false)) {
                taggedLogger.log("e", "Wasn't able to load data");
                return new TaskerPluginResultError(1, "Wasn't able to load data");
            }
        }
        Logger2 taggedLogger2 = (Logger2) companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerAdd"}, false, null);
        String strRead = TaskerInputs.read("attribute", input);
        String strRead2 = TaskerInputs.read("date", input);
        String strRead3 = TaskerInputs.read("date_offset", input);
        String strRead4 = TaskerInputs.read("date_offset_pattern", input);
        // An attribute is required, plus at least one of date, offset or offset pattern. Example:
        // an attribute with all three of the others null fails here.
        if (strRead == null || (strRead2 == null && strRead3 == null && strRead4 == null)) {
            taggedLogger2.logFormat("e", "No attribute or date given. Got {0} and {1} / {2} / {3}", strRead, strRead2, strRead3, strRead4);
            return new TaskerPluginResultError(1, "No attribute or date given. Got " + strRead + " and " + strRead2 + " / " + strRead3 + " / " + strRead4);
        }
        Attribute attribute = companion.getController().attributeController.getProvider().findAttribute(strRead);
        if (attribute == null) {
            taggedLogger2.logFormat("e", "Unable to find an attribute with the name or id '{0}'", strRead);
            return new TaskerPluginResultError(1, "Unable to find an attribute with the name or id '" + strRead + "'");
        }
        Entry e = new Entry();
        e.setAttribute(attribute);
        e.offset = strRead3;
        e.datePattern = strRead4;
        GetAddInput getAddInput = input.getRegular();
        e.fullMinutes = getAddInput.getFullminutes();
        e.keepDate = getAddInput.getKeepdate();
        // Exactly six parameters are built, from parameter1 to parameter6; a missing value or
        // EntryFilter.PARAMETER_ANY becomes an empty-string parameter.
        ArrayList<EntryParameter> parameters = new ArrayList<>(6);
        for (int index = 0; index <= 5; index++) {
            String strRead5 = TaskerInputs.read("parameter" + (index + 1), input);
            EntryParameter parameter;
            if (Objects.equals(strRead5, EntryFilter.PARAMETER_ANY)) {
                parameter = new EntryParameter("");
            } else if (strRead5 == null) {
                parameter = new EntryParameter("");
            } else {
                parameter = new EntryParameter(strRead5);
            }
            parameters.add(parameter);
        }
        e.setParameters(new ArrayList<>(parameters));
        // A date that fails to parse ends the action only when neither offset nor pattern is
        // given. Otherwise a warning is logged, setDateTime is skipped, and the entry keeps its
        // offset and pattern.
        if (strRead2 != null) {
            try {
                LocalDateTime content = LocalDateTime.parse(strRead2, Entry.FORMATTER);
                e.setDateTime(content);
            } catch (Exception unused) {
                if (strRead4 == null && strRead3 == null) {
                    taggedLogger2.logFormat("e", "Failed to parse the given date '{0}'. It has to be in the Format YYYY-MM-DDThh:mm:ss", strRead2);
                    return new TaskerPluginResultError(1, "Failed to parse the given date '" + strRead2 + "'. It has to be in the Format YYYY-MM-DDThh:mm:ss");
                }
                taggedLogger2.logFormat("w", "Failed to parse the date '{0}'. It has to be in the Format YYYY-MM-DDThh:mm:ss - using offset or offset pattern for now", strRead2);
            }
        }
        try {
            companion.getController().container.getStore().createEntry(e);
            taskerPluginResultErrorFail = new TaskerPluginResultSucess(new GetAddOutput(), null, null);
        } catch (ResponseException e2) {
            ErrorResponse errorResponse = e2.error;
            Short sCode = errorResponse.getCode();
            // The error code is the response's short code widened to int, or 1 when the response
            // has no code.
            int iIntValue = sCode != null ? sCode.shortValue() : 1;
            String message = Objects.requireNonNull(errorResponse.getMessage());
            taskerPluginResultErrorFail = new TaskerPluginResultError(iIntValue, message);
        } catch (Exception e3) {
            // Any other exception becomes code 1 with its message, or "Unknown error" when the
            // message is null.
            String message2 = e3.getMessage();
            if (message2 == null) {
                message2 = "Unknown error";
            }
            taskerPluginResultErrorFail = new TaskerPluginResultError(1, message2);
        }
        return taskerPluginResultErrorFail;
    }
}
