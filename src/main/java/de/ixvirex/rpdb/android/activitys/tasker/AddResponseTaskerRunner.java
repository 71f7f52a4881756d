package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import com.fenvolia.taskerpluginlibrary.action.TaskerPluginRunnerAction;

import de.ixvirex.rpdb.shared.api.response.ErrorResponse;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryFilter;
import de.ixvirex.rpdb.shared.models.EntryParameter;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import common.ApiException;
import app.core.AppInjectContext;
import common.Checks;
import common.CollectionUtils;
import common.IntValueIterator;
import common.LogManager;
import common.Logger;
import common.NumberProgression;
import common.NumberRange;
import common.TaggedLogger;
import common.TaskerErrorResult;
import common.TaskerInput;
import common.TaskerResult;
import common.TaskerSuccessResult;
import common.Texts;

/**
 * Tasker action that creates an entry for an exec_response attribute. It returns the response text
 * and response code.
 */
public final class AddResponseTaskerRunner extends TaskerPluginRunnerAction<GetAddResponseInput, GetAddResponseOutput> {

    public static final int $stable;

    static {
        $stable = 8;
    }

    @Override
    public TaskerResult run(Context context, TaskerInput input) {
        Short sh;
        Integer timeout;
        context.getClass();
        input.getClass();
        String str = "Unknown error";
        // Loads attribute data synchronously if it is not loaded yet. If loading fails, the action
        // ends with error code 1.
        if (!AppInjectContext.Companion.isRunning()) {
            LogManager logManager = AppInjectContext.Companion.getController().logs;
            String[] tags = {"TaskerAdd"};
            Logger logger = (TaggedLogger) logManager.getLogger(TaggedLogger.class, tags, false, null);
            if (!AppInjectContext.Companion.getController().refreshAll(false)) {
                logger.log("e", "Wasn't able to load data");
                return new TaskerErrorResult(1, "Wasn't able to load data");
            }
        }
        LogManager logManager = AppInjectContext.Companion.getController().logs;
        String[] tags = {"TaskerAdd"};
        Logger logger = (TaggedLogger) logManager.getLogger(TaggedLogger.class, tags, false, null);
        String attributeName = TaskerInputs.Reader.read("attribute", input);
        String timeoutText = TaskerInputs.Reader.read("timeout", input);
        if (attributeName == null) {
            logger.log("e", "No attribute given");
            return new TaskerErrorResult(1, "No attribute given");
        }
        Attribute attribute = AppInjectContext.Companion.getController().attributeStore.getData().findAttribute(attributeName);
        // The name must resolve to an attribute flagged exec_response. Otherwise the action fails
        // with code 1 and names the attribute.
        if (attribute == null || !attribute.isExecResponse()) {
            logger.logWithArg("e", "Unable to find attribute with the name or id '{0}' and the flag exec_response", attributeName);
            return new TaskerErrorResult(1, Texts.concat3("Unable to find attribute with the name or id '", attributeName, "' and the flag exec_response"));
        }
        // An absent timeout stays null and is replaced below by the attribute's default. Text that
        // is not an integer fails the action.
        if (timeoutText != null) {
            try {
                timeout = Integer.valueOf(timeoutText);
            } catch (Exception e) {
                logger.logWithArg("e", "Invalid timeout given: '{0}'", timeoutText);
                return new TaskerErrorResult(1, Texts.concat3("Invalid timeout given: '", timeoutText, "'"));
            }
        } else {
            timeout = null;
        }
        Entry entry = new Entry();
        entry.setAttribute(attribute);
        // Always builds six parameters from "parameter1" to "parameter6". Missing values and
        // EntryFilter.PARAMETER_ANY both become empty strings.
        NumberProgression range = new NumberRange(0, 5);
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(range));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            String value = TaskerInputs.Reader.read("parameter" + (((IntValueIterator) it).nextInt() + 1), input);
            arrayList.add(Checks.areEqual(value, EntryFilter.PARAMETER_ANY) ? new EntryParameter("")
                    : value == null ? new EntryParameter("") : new EntryParameter(value));
        }
        entry.setParameters(new ArrayList(arrayList));
        if (timeout == null && entry.getAttribute().isExecResponse()) {
            timeout = entry.getAttribute().getExecResponse().getDefaultTimeout();
        }
        try {
            SocketExecutionResponse setResponse = AppInjectContext.Companion.getController().connection.getClient().executeWithResponse(entry, timeout);
            if (setResponse != null) {
                return new TaskerSuccessResult(new GetAddResponseOutput(setResponse.getResponse(), setResponse.getResponseCode()), null, null, 6, null);
            }
            return new TaskerErrorResult(1, "Unknown error");
        } catch (ApiException apiException) {
            ErrorResponse exception = apiException.error;
            if (exception.getCode() != null) {
                sh = exception.getCode();
            } else {
                sh = 1;
            }
            return new TaskerErrorResult(sh.shortValue(), Objects.requireNonNull(exception.getMessage()));
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                str = message;
            }
            return new TaskerErrorResult(1, str);
        }
    }
}
