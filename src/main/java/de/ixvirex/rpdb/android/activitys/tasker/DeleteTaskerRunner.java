/*
 * Runs a Tasker action that deletes stored entries and reports how many as a string, with "-1" for
 * each failure. It first makes sure the app controller has loaded its data. It then resolves the
 * attribute input, either "*" or a name/id looked up through the attribute provider, and collects
 * six parameter strings. The lower-cased mode picks one of three paths: "ids" deletes a
 * comma-separated list through bulkDelete, while "relative" (next and offset durations turned into
 * seconds) and "expert" (a date pattern and the olddates flag) each build an EntryFilter for
 * deleteByFilter. Every return wraps its text in a TaskerPluginResultSucess, so failure shows only
 * as the "-1" output.
 */
package de.ixvirex.rpdb.android.activitys.tasker;

import android.content.Context;

import app.core.AppInjectContext;
import de.ixvirex.rpdb.android.AppController;
import app.core.Logger2;

import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction;
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult;
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess;

import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Tasker plugin action runner taking GetDeleteInput and producing GetDeleteOutput; it holds no
 * fields, so each run works only on its arguments and the shared app controller.
 */
public final class DeleteTaskerRunner extends TaskerPluginRunnerAction<GetDeleteInput, GetDeleteOutput>
{
    /**
     * Checks run in order (data loaded, attribute known, mode-specific inputs parsed, store call
     * made), and the first failing check returns "-1" at once.
     */
    @Override
    public TaskerPluginResult run(Context context, TaskerInput<GetDeleteInput> input)
    {
        Attribute attribute;
        Boolean oldDates;
        ArrayList<Attribute> attributes;
        ArrayList<Long> ids;
        EntryFilter filter;
        Collection filterResult;
        Logger2 logger;
        int nextUnit;
        int offsetUnit;
        AppController core;

        boolean loaded;
        // When isRunning() reports false, refreshAll(false) runs synchronously here, so the
        // lookups and store calls below come after it; a false return aborts with "-1".
        loaded = AppInjectContext.Companion.isRunning();
        if (!loaded)
        {
            // This logger is resolved only on the load path and is used only for the load-failure
            // message; logger1 below serves every later message.
            logger = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerAdd"}, false, null);
            if (!AppInjectContext.Companion.getController().refreshAll(false))
            {
                logger.log("e", "Wasn't able to load data");
                return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
            } //endif
        } //endif

        Logger2 logger1;
        logger1 = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerDelete"}, false, null);

        String attributeName;
        // A null attribute input aborts; "*" is the explicit input for not naming one attribute.
        attributeName = TaskerInputs.read("attribute", input);
        if (attributeName == null)
        {
            logger1.log("e", "Attribute is null");
            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
        } //endif

        // "*" skips the provider lookup and leaves attribute null, which both filter paths below
        // turn into a null attribute list.
        if (Objects.equals(attributeName, "*"))
        {
            attribute = null;
        }
        else
        {
            attribute = AppInjectContext.Companion.getController().attributeController.getProvider().findAttribute(attributeName);
        } //end if
        // Because "*" also leaves attribute null, the wildcard is excluded here, so only a failed
        // lookup of a real name or id aborts.
        if (attribute == null && !Objects.equals(attributeName, "*"))
        {
            logger1.logFormat("e", "Unable to find a attribute with the name / id '{0}'", attributeName);
            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
        }

        ArrayList parameters;
        // Always six slots, parameter1 to parameter6 in order, with "" for each missing one, so
        // slot i stays tied to input i+1: only parameter3 = "x" gives ["", "", "x", "", "", ""].
        parameters = new ArrayList(6);
        for (int parameterIndex = 0; parameterIndex <= 5; parameterIndex++)
        {
            String parameterKey;
            parameterKey = "parameter" + (parameterIndex + 1);
            String parameterValue;
            parameterValue = TaskerInputs.read(parameterKey, input);
            if (parameterValue == null)
            {
                parameterValue = "";
            } //endif
            parameters.add(parameterValue);
        } //endwhile
        ArrayList parameterValues;
        // This copy of the list is what both filter paths hand to EntryFilter.
        parameterValues = new ArrayList<>(parameters);

        String mode;
        // Lower-casing with Locale.ROOT lets "IDS" or "Relative" match regardless of case and
        // device locale; a null mode skips every branch and ends at the final "-1".
        mode = input.getRegular().getMode();
        if (mode != null)
        {
            mode = mode.toLowerCase(Locale.ROOT);
        } //endif

        if (mode != null)
        {
            int hashCode;
            hashCode = mode.hashCode();
            // The hash comparisons only narrow the choice; each branch still calls equals, so a
            // different string with a matching hash falls through to the final "-1".
            if (hashCode != -1289163222)
            {
                if (hashCode != -554435892)
                {
                    if (hashCode == 104120 && mode.equals("ids"))
                    {
                        String idsText;
                        // A missing ids input aborts before anything is parsed.
                        idsText = TaskerInputs.read("ids", input);
                        if (idsText == null)
                        {
                            logger1.log("e", "Ids are null");
                            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                        } //endif

                        ids = new ArrayList();
                        try
                        {
                            Iterator<String> idPieces;
                            // split with limit -1 keeps empty pieces, so "1,,3" or a trailing
                            // comma yields an empty string that parseLong rejects; any bad piece,
                            // including " 2" with a space, aborts the whole call with "-1" before
                            // anything is deleted.
                            idPieces = Arrays.asList(idsText.split(",", -1)).iterator();
                            while (idPieces.hasNext())
                            {
                                String idText;
                                idText = idPieces.next();
                                ids.add(Long.parseLong(idText));
                            } //endwhile
                        }
                        catch (Exception e)
                        {
                            logger1.logFormat("e", "Failed to parse the given ids: '{0}'", idsText);
                            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                        } //end try

                        core = AppInjectContext.Companion.getController();
                        Object deleted;
                        try
                        {
                            // Any exception from bulkDelete is logged and handled like a null
                            // result.
                            deleted = core.container.getStore().bulkDelete(ids);
                        }
                        catch (Exception e)
                        {
                            logger1.log("e", e);
                            deleted = null;
                        } //end try
                        // On success the count is the number of ids given, so "4,5,6" reports "3"
                        // whatever the store returned beyond being non-null; a null result reports
                        // "-1".
                        return new TaskerPluginResultSucess(new GetDeleteOutput(deleted != null
                                ? String.valueOf(ids.size())
                                : "-1"), null, null);
                    } //endif
                }
                else if (mode.equals("relative"))
                {
                    String offsetText;
                    // A missing offset means zero seconds; a missing or blank next value aborts.
                    offsetText = TaskerInputs.read("offset", input);
                    if (offsetText == null)
                    {
                        offsetText = "0";
                    } //endif
                    String nextText;
                    nextText = TaskerInputs.read("next", input);
                    if (nextText == null || nextText.isBlank())
                    {
                        logger1.log("e", "%Next is null");
                        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                    } //endif

                    try
                    {
                        String nextLastChar;
                        // Only the last character picks the unit: d = 86400, h = 3600, m = 60
                        // seconds; s, a digit or any other character multiplies by 1. Next cannot
                        // be empty here because blank values were rejected above.
                        nextLastChar = nextText.substring(nextText.length() - 1, nextText.length());
                        Locale locale;
                        locale = Locale.ROOT;
                        String nextLetter;
                        nextLetter = nextLastChar.toLowerCase(locale);
                        // The hashCode switch preselects and equals confirms the letter; with the
                        // lower-casing, "2H" counts as hours.
                        switch (nextLetter.hashCode())
                        {
                            case 100:
                                if (nextLetter.equals("d"))
                                {
                                    nextUnit = 86400;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 104:
                                if (nextLetter.equals("h"))
                                {
                                    nextUnit = 3600;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 109:
                                if (nextLetter.equals("m"))
                                {
                                    nextUnit = 60;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 115:
                                nextLetter.equals("s");

                                nextUnit = 1;
                                break;
                            default:
                                nextUnit = 1;
                        } //end switch

                        String offsetLastChar;
                        // Offset was never checked for blank, so an empty offset makes substring
                        // throw, and the catch below turns that into "-1".
                        offsetLastChar = offsetText.substring(offsetText.length() - 1, offsetText.length());
                        String offsetLetter;
                        offsetLetter = offsetLastChar.toLowerCase(locale);
                        switch (offsetLetter.hashCode())
                        {
                            case 100:
                                if (offsetLetter.equals("d"))
                                {
                                    offsetUnit = 86400;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 104:
                                if (offsetLetter.equals("h"))
                                {
                                    offsetUnit = 3600;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 109:
                                if (offsetLetter.equals("m"))
                                {
                                    offsetUnit = 60;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 115:
                                offsetLetter.equals("s");

                                offsetUnit = 1;
                                break;
                            default:
                                offsetUnit = 1;
                        } //end switch

                        // a trailing unit letter is cut off before the number gets parsed
                        String offsetTail;
                        offsetTail = offsetText.substring(offsetText.length() - 1, offsetText.length());
                        String offsetTailLetter;
                        offsetTailLetter = offsetTail.toLowerCase(locale);
                        boolean offsetHasUnit;
                        // Only d, h, m or s is stripped before parsing; any other last character
                        // stays, so "90" parses as 90 seconds while "5x" fails in parseInt and
                        // lands in the catch.
                        switch (offsetTailLetter.hashCode())
                        {
                            case 100:
                                offsetHasUnit = offsetTailLetter.equals("d");
                                break;
                            case 104:
                                offsetHasUnit = offsetTailLetter.equals("h");
                                break;
                            case 109:
                                offsetHasUnit = offsetTailLetter.equals("m");
                                break;
                            case 115:
                                offsetHasUnit = offsetTailLetter.equals("s");
                                break;
                            default:
                                offsetHasUnit = false;
                        } //end switch
                        int offsetSeconds;
                        // Example: offset "30m" parses 30 and multiplies by 60, giving 1800; "-2h"
                        // gives -7200. Values are int, so large inputs such as "30000d" wrap
                        // around in the multiplication rather than throw.
                        offsetSeconds = (offsetHasUnit
                                ? Integer.parseInt(offsetText.substring(0, offsetText.length() - 1))
                                : Integer.parseInt(offsetText)) * offsetUnit;

                        String nextTail;
                        nextTail = nextText.substring(nextText.length() - 1, nextText.length());
                        String nextTailLetter;
                        nextTailLetter = nextTail.toLowerCase(locale);
                        boolean nextHasUnit;
                        switch (nextTailLetter.hashCode())
                        {
                            case 100:
                                nextHasUnit = nextTailLetter.equals("d");
                                break;
                            case 104:
                                nextHasUnit = nextTailLetter.equals("h");
                                break;
                            case 109:
                                nextHasUnit = nextTailLetter.equals("m");
                                break;
                            case 115:
                                nextHasUnit = nextTailLetter.equals("s");
                                break;
                            default:
                                nextHasUnit = false;
                        } //end switch
                        int nextSeconds;
                        nextSeconds = (nextHasUnit
                                ? Integer.parseInt(nextText.substring(0, nextText.length() - 1))
                                : Integer.parseInt(nextText)) * nextUnit;

                        // A one-element list limits the filter to the chosen attribute; for "*"
                        // the list is null.
                        attributes = attribute == null ? null : new ArrayList<>(Arrays.asList(attribute));
                        int totalSeconds;
                        // The sign of next plus offset picks the prefix of the earlier bound. Next
                        // "2h" with offset "30m" gives 7200 + 1800 = 9000, so "+9000s" and
                        // "1800s"; next "-1d" with offset "0" gives -86400, so "/86400s" and "0s".
                        totalSeconds = nextSeconds + offsetSeconds;
                        int absoluteSeconds;
                        absoluteSeconds = totalSeconds < 0
                                ? totalSeconds * -1
                                : totalSeconds;

                        String earlierThan;
                        earlierThan = totalSeconds < 0 ? ("/" + absoluteSeconds + "s") : ("+" + absoluteSeconds + "s");
                        String laterThan;
                        laterThan = offsetSeconds + "s";
                        // The date pattern and old-dates slots stay null here; only the attribute
                        // list, the six parameters and the two relative bounds are set.
                        filter = new EntryFilter(null, attributes, parameterValues, null, null, earlierThan, laterThan, null, null);

                        core = AppInjectContext.Companion.getController();
                        Collection deletedEntries;
                        // deleteByFilter sits inside the try, so an exception it throws is also
                        // logged with the offset/next message and reported as "-1".
                        deletedEntries = core.container.getStore().deleteByFilter(filter);
                        Integer deletedCount;
                        if (deletedEntries == null)
                        {
                            deletedCount = null;
                        }
                        else
                        {
                            deletedCount = Integer.valueOf(deletedEntries.size());
                        } //end if

                        String countText;
                        countText = deletedCount == null
                                ? "-1"
                                : String.valueOf(deletedCount);

                        return new TaskerPluginResultSucess(new GetDeleteOutput(countText), null, null);
                    }
                    catch (Exception error)
                    {
                        logger1.logException("e", error, "Failed to parse given values for offset or next: '{0}', '{1}'", offsetText, nextText);
                        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                    } //end try
                } //endif
            }
            else if (mode.equals("expert"))
            {
                String datePattern;
                datePattern = TaskerInputs.read("pattern", input);
                // olddates is true only for the exact string "true"; any other value, or none,
                // gives false.
                oldDates = Objects.equals(TaskerInputs.read("olddates", input), "true");
                if (datePattern == null)
                {
                    logger1.log("e", "No pattern given");
                    return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                } //endif

                attributes = attribute == null ? null : new ArrayList<>(Arrays.asList(attribute));
                // Expert mode sets the pattern and the flag but no relative bounds; here
                // deleteByFilter is not wrapped in a try, so an exception from it propagates out
                // of run.
                filter = new EntryFilter(null, attributes, parameterValues, datePattern, oldDates, null, null, null, null);
                core = AppInjectContext.Companion.getController();
                filterResult = core.container.getStore().deleteByFilter(filter);
                Integer deletedCount;
                if (filterResult == null)
                {
                    deletedCount = null;
                }
                else
                {
                    deletedCount = Integer.valueOf(filterResult.size());
                } //end if

                return new TaskerPluginResultSucess(new GetDeleteOutput(deletedCount == null
                        ? "-1"
                        : String.valueOf(deletedCount)), null, null);
            } //endif
        }

        // Reached when mode is null, matches none of "ids", "relative" and "expert", or fails the
        // equals check after a hash match.
        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
    }
}
