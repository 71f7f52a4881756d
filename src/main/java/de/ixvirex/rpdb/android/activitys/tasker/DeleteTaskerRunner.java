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

public final class DeleteTaskerRunner extends TaskerPluginRunnerAction<GetDeleteInput, GetDeleteOutput>
{
    /**
     * Tasker calls this to delete entries. Every failure is reported as the output "-1". On
     * success the output is a count, either of ids sent or of entries the store returned.
     */
    @Override
    public TaskerPluginResult run(Context context, TaskerInput<GetDeleteInput> input)
    {
        Attribute attribute;
        Boolean oldDates;
        ArrayList<Attribute> attributes;
        ArrayList<Long> ids;
        EntryFilter filter;
        Collection result1;
        Logger2 logger;
        int nextUnit;
        int offsetUnit;
        AppController core;

        boolean loaded;
        // Data must be present before attributes can be resolved. It is loaded once on demand, and
        // a failed load ends the action with "-1".
        loaded = AppInjectContext.Companion.isRunning();
        if (!loaded)
        {
            logger = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerAdd"}, false, null);
            if (!AppInjectContext.Companion.getController().refreshAll(false))
            {
                logger.log("e", "Wasn't able to load data");
                return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
            } //endif
        } //endif

        Logger2 logger1;
        logger1 = (Logger2) AppInjectContext.Companion.getController().injector.resolve(Logger2.class, new String[]{"TaskerDelete"}, false, null);

        String string;
        string = TaskerInputs.read("attribute", input);
        // An attribute value is required. "*" is the only value that does not need to match a
        // stored attribute.
        if (string == null)
        {
            logger1.log("e", "Attribute is null");
            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
        } //endif

        // "*" means no attribute restriction, so attribute stays null. Further down, a null
        // attribute becomes a null attribute list in the filter.
        if (Objects.equals(string, "*"))
        {
            attribute = null;
        }
        else
        {
            attribute = AppInjectContext.Companion.getController().attributeController.getProvider().findAttribute(string);
        } //end if
        // A non-"*" name that resolves to nothing is rejected rather than being widened to all
        // attributes.
        if (attribute == null && !Objects.equals(string, "*"))
        {
            logger1.logFormat("e", "Unable to find a attribute with the name / id '{0}'", string);
            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
        }

        ArrayList parameters;
        parameters = new ArrayList(6);
        // Reads "parameter1", "parameter2", … in order. A missing value is stored as "", so every
        // position is kept and values stay aligned with their index.
        for (int nextInt0 = 0; nextInt0 <= 5; nextInt0++)
        {
            String string1;
            string1 = "parameter" + (nextInt0 + 1);
            String string2;
            string2 = TaskerInputs.read(string1, input);
            if (string2 == null)
            {
                string2 = "";
            } //endif
            parameters.add(string2);
        } //endwhile
        ArrayList parameterValues;
        parameterValues = new ArrayList<>(parameters);

        String mode;
        mode = input.getRegular().getMode();
        if (mode != null)
        {
            mode = mode.toLowerCase(Locale.ROOT);
        } //endif

        if (mode != null)
        {
            int hashCode;
            hashCode = mode.hashCode();
            // The hash only narrows the match. The equals call on the same branch decides the
            // mode.
            if (hashCode != -1289163222)
            {
                if (hashCode != -554435892)
                {
                    // "ids" mode deletes exactly the listed entries. The attribute and parameters
                    // are not used here.
                    if (hashCode == 104120 && mode.equals("ids"))
                    {
                        String string4;
                        string4 = TaskerInputs.read("ids", input);
                        if (string4 == null)
                        {
                            logger1.log("e", "Ids are null");
                            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                        } //endif

                        ids = new ArrayList();
                        try
                        {
                            Iterator<String> it0;
                            // Every comma-separated piece must parse as a long. One bad piece,
                            // including blanks or spaces, fails the whole request before anything
                            // is deleted.
                            it0 = Arrays.asList(string4.split(",", -1)).iterator();
                            while (it0.hasNext())
                            {
                                String string5;
                                string5 = it0.next();
                                ids.add(Long.parseLong(string5));
                            } //endwhile
                        }
                        catch (Exception e)
                        {
                            logger1.logFormat("e", "Failed to parse the given ids: '{0}'", string4);
                            return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                        } //end try

                        core = AppInjectContext.Companion.getController();
                        Object deleted;
                        try
                        {
                            deleted = core.container.getStore().bulkDelete(ids);
                        }
                        catch (Exception e)
                        {
                            logger1.log("e", e);
                            deleted = null;
                        } //end try
                        // A non-null store result reports the number of ids requested, not the
                        // number of entries actually removed.
                        return new TaskerPluginResultSucess(new GetDeleteOutput(deleted != null
                                ? String.valueOf(ids.size())
                                : "-1"), null, null);
                    } //endif
                }
                else if (mode.equals("relative"))
                {
                    String string7;
                    string7 = TaskerInputs.read("offset", input);
                    // A missing offset counts as zero seconds. "next" is required and may not be
                    // empty.
                    if (string7 == null)
                    {
                        string7 = "0";
                    } //endif
                    String string9;
                    string9 = TaskerInputs.read("next", input);
                    if (string9 == null || string9.isBlank())
                    {
                        logger1.log("e", "%Next is null");
                        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                    } //endif

                    try
                    {
                        String string10;
                        string10 = string9.substring(string9.length() - 1, string9.length());
                        Locale locale;
                        locale = Locale.ROOT;
                        String string11;
                        string11 = string10.toLowerCase(locale);
                        // The last character picks the unit, ignoring case: d=86400, h=3600, m=60.
                        // "s", a digit, or any other character gives 1.
                        switch (string11.hashCode())
                        {
                            case 100:
                                if (string11.equals("d"))
                                {
                                    nextUnit = 86400;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 104:
                                if (string11.equals("h"))
                                {
                                    nextUnit = 3600;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 109:
                                if (string11.equals("m"))
                                {
                                    nextUnit = 60;
                                }
                                else
                                {
                                    nextUnit = 1;
                                } //end if
                                break;
                            case 115:
                                string11.equals("s");

                                nextUnit = 1;
                                break;
                            default:
                                nextUnit = 1;
                        } //end switch

                        String string12;
                        // An empty offset string makes this substring throw. That lands in the
                        // catch below and returns "-1".
                        string12 = string7.substring(string7.length() - 1, string7.length());
                        String string13;
                        string13 = string12.toLowerCase(locale);
                        switch (string13.hashCode())
                        {
                            case 100:
                                if (string13.equals("d"))
                                {
                                    offsetUnit = 86400;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 104:
                                if (string13.equals("h"))
                                {
                                    offsetUnit = 3600;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 109:
                                if (string13.equals("m"))
                                {
                                    offsetUnit = 60;
                                }
                                else
                                {
                                    offsetUnit = 1;
                                } //end if
                                break;
                            case 115:
                                string13.equals("s");

                                offsetUnit = 1;
                                break;
                            default:
                                offsetUnit = 1;
                        } //end switch

                        // a trailing unit letter is cut off before the number gets parsed
                        String string14;
                        string14 = string7.substring(string7.length() - 1, string7.length());
                        String string15;
                        string15 = string14.toLowerCase(locale);
                        boolean offsetHasUnit;
                        switch (string15.hashCode())
                        {
                            case 100:
                                offsetHasUnit = string15.equals("d");
                                break;
                            case 104:
                                offsetHasUnit = string15.equals("h");
                                break;
                            case 109:
                                offsetHasUnit = string15.equals("m");
                                break;
                            case 115:
                                offsetHasUnit = string15.equals("s");
                                break;
                            default:
                                offsetHasUnit = false;
                        } //end switch
                        int offsetSeconds;
                        // The unit letter is cut off before parsing, so "30m" becomes 30×60=1800.
                        // A bare "45" is read as 45 seconds. Anything left that is not an integer
                        // throws into the catch.
                        offsetSeconds = (offsetHasUnit
                                ? Integer.parseInt(string7.substring(0, string7.length() - 1))
                                : Integer.parseInt(string7)) * offsetUnit;

                        String string16;
                        string16 = string9.substring(string9.length() - 1, string9.length());
                        String string17;
                        string17 = string16.toLowerCase(locale);
                        boolean nextHasUnit;
                        switch (string17.hashCode())
                        {
                            case 100:
                                nextHasUnit = string17.equals("d");
                                break;
                            case 104:
                                nextHasUnit = string17.equals("h");
                                break;
                            case 109:
                                nextHasUnit = string17.equals("m");
                                break;
                            case 115:
                                nextHasUnit = string17.equals("s");
                                break;
                            default:
                                nextHasUnit = false;
                        } //end switch
                        int nextSeconds;
                        nextSeconds = (nextHasUnit
                                ? Integer.parseInt(string9.substring(0, string9.length() - 1))
                                : Integer.parseInt(string9)) * nextUnit;

                        // The filter takes a single-attribute list, or null when "*" was given.
                        attributes = attribute == null ? null : new ArrayList<>(Arrays.asList(attribute));
                        int i1;
                        i1 = nextSeconds + offsetSeconds;
                        int i2;
                        // Takes the absolute value of the combined span. Its sign is carried by
                        // the prefix on the next line instead.
                        i2 = i1 < 0
                                ? i1 * -1
                                : i1;

                        String string18;
                        // Worked example: next "2h" and offset "-30m" give 7200 + (-1800) = 5400,
                        // written as "+5400s". A negative sum such as -600 is written as "/600s".
                        // The offset alone goes in as "-1800s".
                        string18 = i1 < 0 ? ("/" + i2 + "s") : ("+" + i2 + "s");
                        String string19;
                        string19 = offsetSeconds + "s";
                        filter = new EntryFilter(null, attributes, parameterValues, null, null, string18, string19, null, null);

                        core = AppInjectContext.Companion.getController();
                        Collection it2;
                        it2 = core.container.getStore().deleteByFilter(filter);
                        Integer it3;
                        if (it2 == null)
                        {
                            it3 = null;
                        }
                        else
                        {
                            it3 = Integer.valueOf(it2.size());
                        } //end if

                        String result2;
                        // A null result from the store is reported as "-1". Otherwise the number
                        // of returned entries is the output.
                        result2 = it3 == null
                                ? "-1"
                                : String.valueOf(it3);

                        return new TaskerPluginResultSucess(new GetDeleteOutput(result2), null, null);
                    }
                    catch (Exception it10)
                    {
                        // Catches both parse errors and failures thrown while deleting. Both raw
                        // inputs are logged.
                        logger1.logException("e", it10, "Failed to parse given values for offset or next: '{0}', '{1}'", string7, string9);
                        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                    } //end try
                } //endif
            }
            else if (mode.equals("expert"))
            {
                String string21;
                string21 = TaskerInputs.read("pattern", input);
                oldDates = Objects.equals(TaskerInputs.read("olddates", input), "true");
                // A missing pattern fails the action. Running an unbounded delete in its place
                // would be wrong.
                if (string21 == null)
                {
                    logger1.log("e", "No pattern given");
                    return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
                } //endif

                attributes = attribute == null ? null : new ArrayList<>(Arrays.asList(attribute));
                filter = new EntryFilter(null, attributes, parameterValues, string21, oldDates, null, null, null, null);
                core = AppInjectContext.Companion.getController();
                result1 = core.container.getStore().deleteByFilter(filter);
                Collection it4;
                it4 = result1;
                Integer integer;
                if (it4 == null)
                {
                    integer = null;
                }
                else
                {
                    integer = Integer.valueOf(it4.size());
                } //end if

                return new TaskerPluginResultSucess(new GetDeleteOutput(integer == null
                        ? "-1"
                        : String.valueOf(integer)), null, null);
            } //endif
        }

        // A null mode, or a mode not matched above, ends here without deleting anything.
        return new TaskerPluginResultSucess(new GetDeleteOutput("-1"), null, null);
    }
}
