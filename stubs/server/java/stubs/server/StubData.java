// Stand-in for the app's own server, written for the tests and the start command; not the real server.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data in memory: attributes, entries, profiles, executed ids and a change log from
 * which updates are built. Every method is synchronized; callers get JSON objects that they must
 * not change (copies are made by StubServer's public methods).
 */
final class StubData {

    static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String EMPTY_ARRAY = "~~~~~~#EmptyArray!!NotNull#~~~~~~~";

    private static final Pattern OFFSET = Pattern.compile("([+-]?\\d+)([smhdw]?)");
    private static final Pattern DAY_PATTERN = Pattern.compile("(Mo|Tu|We|Th|Fr|Sa|So|Su)(\\d*)T(\\d{2}:\\d{2}(:\\d{2})?)?");
    private static final List<String> DAYS = List.of("Mo", "Tu", "We", "Th", "Fr", "Sa", "So");
    private static final Pattern FILTER_FIELD = Pattern.compile("(attribute|ids|parameters)\\[(\\d+)]");
    /** The app's EntryFilter.PARAMETER_ANY: any value. */
    private static final String PARAMETER_ANY = "<#~NotNULL~Any~#>";

    /** One line of the change log: kind is "entry" or "attribute", op "created", "updated" or "deleted". */
    record Change(long version, String kind, String op, long id) {}

    final Map<Long, JsonObject> attributes = new LinkedHashMap<>();
    final Map<Long, JsonObject> entries = new LinkedHashMap<>();
    final List<JsonObject> profiles = new ArrayList<>();
    final List<Long> executed = new ArrayList<>();
    private final List<Change> log = new ArrayList<>();

    long version = 1;
    LocalDateTime versionDate = now();
    long creator = 1;
    private long nextEntryId = 1;
    private long nextNoDbId = -1;

    StubData(JsonObject seed) {
        for (JsonElement a : seed.getAsJsonArray("attributes")) {
            attributes.put(a.getAsJsonObject().get("id").getAsLong(), a.getAsJsonObject());
        }
        for (JsonElement p : seed.getAsJsonArray("profiles")) profiles.add(p.getAsJsonObject());
        if (seed.has("creator")) creator = seed.get("creator").getAsLong();
        // Seed dates may also be offsets such as "-2h" or "+30m", counted from the start.
        for (JsonElement e : seed.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            long id = entry.get("id").getAsLong();
            LocalDateTime when = parseOffset(entry.get("date_time").getAsString(), now());
            JsonArray parameters = entry.has("parameters") ? entry.getAsJsonArray("parameters") : new JsonArray();
            entries.put(id, newEntry(id, attribute(entry.getAsJsonObject("attribute").get("id").getAsLong()), when, parameters));
            nextEntryId = Math.max(nextEntryId, id + 1);
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    synchronized JsonObject attribute(long id) {
        JsonObject attribute = attributes.get(id);
        if (attribute == null) throw new StubError(404, "ATTRIBUTE_NOT_FOUND", "Attribute " + id + " not found");
        return attribute;
    }

    synchronized JsonObject entry(long id) {
        JsonObject entry = entries.get(id);
        if (entry == null) throw new StubError(404, "ENTRY_NOT_FOUND", "Entry " + id + " not found");
        return entry;
    }

    /** Whether the entry is registered as executed, or is not execute-always and its execution time is before now. */
    synchronized boolean isDone(JsonObject entry, LocalDateTime now) {
        if (executed.contains(entry.get("id").getAsLong())) return true;
        JsonObject attribute = attributes.get(entry.getAsJsonObject("attribute").get("id").getAsLong());
        boolean always = attribute != null && attribute.has("execute_always") && attribute.get("execute_always").getAsBoolean();
        return !always && parseDate(entry.get("date_time_execution").getAsString()).isBefore(now);
    }

    static boolean isNoDb(JsonObject attribute) {
        return attribute.has("no_db") && attribute.get("no_db").getAsBoolean();
    }

    /** Seconds to wait for an execution response (default_timeout, else 30); null when not enabled. */
    static Integer execTimeout(JsonObject attribute) {
        JsonObject exec = attribute.getAsJsonObject("execution_response");
        if (exec == null || !exec.has("enabled") || !exec.get("enabled").getAsBoolean()) return null;
        JsonElement timeout = exec.get("default_timeout");
        return timeout == null || timeout.isJsonNull() ? 30 : timeout.getAsInt();
    }

    private JsonObject newEntry(long id, JsonObject attribute, LocalDateTime when, JsonArray parameters) {
        JsonObject ref = new JsonObject();
        ref.add("id", attribute.get("id"));
        ref.add("name", attribute.get("name"));
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.add("attribute", ref);
        entry.addProperty("date_time", when.format(FORMATTER));
        entry.addProperty("date_time_execution", when.format(FORMATTER));
        entry.addProperty("creation_time", now().format(FORMATTER));
        entry.addProperty("creator", creator);
        entry.add("parameters", parameters);
        return entry;
    }

    /**
     * Creates an entry from form fields; prefix is "" for a single create and "bulk[i]" for one
     * bulk item. An entry of a no_db attribute gets a negative id and is not stored.
     */
    synchronized JsonObject create(Map<String, String> form, String prefix) {
        String attributeId = form.get(key(prefix, "attribute"));
        if (attributeId == null) throw new StubError(400, "ATTRIBUTE_MISSING", "No attribute given");
        JsonObject attribute = attribute(parseId(attributeId));
        LocalDateTime when = resolveDate(form.get(key(prefix, "date_time")), form.get(key(prefix, "offset")),
                form.get(key(prefix, "offset_pattern")), "true".equals(form.get(key(prefix, "keep_date_on_overflow"))));
        if ("true".equals(form.get(key(prefix, "full_minutes")))) when = when.truncatedTo(ChronoUnit.MINUTES);
        JsonArray parameters = parameters(form, key(prefix, "parameters"));
        if (parameters == null) parameters = new JsonArray();
        if (isNoDb(attribute)) return newEntry(nextNoDbId--, attribute, when, parameters);
        JsonObject entry = newEntry(nextEntryId, attribute, when, parameters);
        entries.put(nextEntryId, entry);
        changed("entry", "created", nextEntryId++);
        return entry;
    }

    /** Returns the changed entry, or null when the form changes nothing. */
    synchronized JsonObject update(long id, Map<String, String> form) {
        JsonObject old = entry(id);
        JsonObject entry = old.deepCopy();
        if (form.get("attribute") != null) {
            JsonObject attribute = attribute(parseId(form.get("attribute")));
            entry.getAsJsonObject("attribute").add("id", attribute.get("id"));
            entry.getAsJsonObject("attribute").add("name", attribute.get("name"));
        }
        if (form.get("date_time") != null || form.get("offset") != null) {
            String when = resolveDate(form.get("date_time"), form.get("offset"), null, false).format(FORMATTER);
            entry.addProperty("date_time", when);
            entry.addProperty("date_time_execution", when);
        }
        JsonArray parameters = parameters(form, "parameters");
        if (parameters != null) entry.add("parameters", parameters);
        if (entry.equals(old)) return null;
        entries.put(id, entry);
        changed("entry", "updated", id);
        return entry;
    }

    synchronized JsonObject delete(long id) {
        JsonObject entry = entry(id);
        entries.remove(id);
        changed("entry", "deleted", id);
        return entry;
    }

    /**
     * Deletes the entries an EntryFilter matches and returns their ids. attribute[i] and ids[i]:
     * one of them; parameters[i]: the i-th parameter's value or preset (empty or "any" matches all);
     * later_than up to before earlier_than: dates or offsets from now (the app writes a span
     * before now with a leading '/'); date_pattern: the date_time text, '*' any characters, '?'
     * one, and only from now on unless old_dates is true.
     */
    synchronized List<Long> deleteMatching(Map<String, String> form) {
        List<Long> attributeIds = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        Map<Integer, String> parameters = new TreeMap<>();
        for (Map.Entry<String, String> field : form.entrySet()) {
            Matcher m = FILTER_FIELD.matcher(field.getKey());
            if (!m.matches()) continue;
            if (m.group(1).equals("parameters")) parameters.put(Integer.parseInt(m.group(2)), field.getValue());
            else (m.group(1).equals("ids") ? ids : attributeIds).add(parseId(field.getValue()));
        }
        LocalDateTime now = now();
        LocalDateTime earlier = bound(form.get("earlier_than"), now);
        LocalDateTime later = bound(form.get("later_than"), now);
        String pattern = form.get("date_pattern");
        Pattern dates = pattern == null ? null
                : Pattern.compile(Pattern.quote(pattern).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
        boolean oldDates = "true".equals(form.get("old_dates"));
        List<Long> deleted = new ArrayList<>();
        for (JsonObject entry : new ArrayList<>(entries.values())) {
            long id = entry.get("id").getAsLong();
            String dateTime = entry.get("date_time").getAsString();
            LocalDateTime when = parseDate(dateTime);
            if (!attributeIds.isEmpty() && !attributeIds.contains(entry.getAsJsonObject("attribute").get("id").getAsLong())) continue;
            if (!ids.isEmpty() && !ids.contains(id)) continue;
            if (earlier != null && !when.isBefore(earlier) || later != null && when.isBefore(later)) continue;
            if (dates != null && (!dates.matcher(dateTime).matches() || !oldDates && when.isBefore(now))) continue;
            if (!parametersMatch(entry.getAsJsonArray("parameters"), parameters)) continue;
            delete(id);
            deleted.add(id);
        }
        return deleted;
    }

    private static LocalDateTime bound(String value, LocalDateTime now) {
        if (value == null || value.isBlank()) return null;
        return parseOffset(value.startsWith("/") ? "-" + value.substring(1) : value, now);
    }

    private static boolean parametersMatch(JsonArray values, Map<Integer, String> filter) {
        for (Map.Entry<Integer, String> p : filter.entrySet()) {
            if (p.getValue().isEmpty() || p.getValue().equals(PARAMETER_ANY)) continue;
            JsonObject parameter = values != null && p.getKey() < values.size() ? values.get(p.getKey()).getAsJsonObject() : null;
            String key = parameter == null ? null : parameter.has("value") ? "value" : "preset";
            boolean set = key != null && parameter.has(key) && !parameter.get(key).isJsonNull();
            if (!p.getValue().equals(set ? parameter.get(key).getAsString() : "")) return false;
        }
        return true;
    }

    synchronized JsonObject putAttribute(JsonObject attribute) {
        long id = attribute.get("id").getAsLong();
        changed("attribute", attributes.put(id, attribute) == null ? "created" : "updated", id);
        return attribute;
    }

    synchronized JsonObject deleteAttribute(long id) {
        JsonObject attribute = attribute(id);
        attributes.remove(id);
        changed("attribute", "deleted", id);
        return attribute;
    }

    private void changed(String kind, String op, long id) {
        version++;
        versionDate = now();
        log.add(new Change(version, kind, op, id));
    }

    /**
     * The Update with every change after the given version, or null when there is none. A
     * version below 1 or above the current one (a new or foreign client) gets the current version
     * with empty lists.
     */
    synchronized JsonObject updateSince(Long since) {
        if (since != null && since == version) return null;
        Map<String, String> last = new LinkedHashMap<>();
        if (since != null && since >= 1 && since < version) {
            for (Change c : log) {
                if (c.version() <= since) continue;
                String k = c.kind() + ":" + c.id();
                // A created item that is later updated is still new to the client.
                last.put(k, "created".equals(last.get(k)) && c.op().equals("updated") ? "created" : c.op());
            }
        }
        JsonObject entry = details();
        JsonObject attribute = details();
        for (Map.Entry<String, String> e : last.entrySet()) {
            String[] k = e.getKey().split(":");
            long id = Long.parseLong(k[1]);
            JsonObject target = k[0].equals("entry") ? entry : attribute;
            JsonObject item = k[0].equals("entry") ? entries.get(id) : attributes.get(id);
            if (item == null || e.getValue().equals("deleted")) target.getAsJsonArray("deleted").add(id);
            else target.getAsJsonArray(e.getValue()).add(item);
        }
        JsonObject update = new JsonObject();
        update.addProperty("version", version);
        update.addProperty("version_date", versionDate.format(FORMATTER));
        update.add("entry", entry);
        update.add("attribute", attribute);
        return update;
    }

    private static JsonObject details() {
        JsonObject details = new JsonObject();
        details.add("created", new JsonArray());
        details.add("updated", new JsonArray());
        details.add("deleted", new JsonArray());
        details.add("deletedPre", new JsonArray());
        return details;
    }

    static String key(String prefix, String name) {
        return prefix.isEmpty() ? name : prefix + "[" + name + "]";
    }

    static long parseId(String value) {
        try {
            return Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            throw new StubError(400, "ID_INVALID", "Not an id: " + value);
        }
    }

    /**
     * Reads prefix[i][value|preset|parameter_id]; the marker under the bare prefix is an empty
     * list. Returns null when the form holds no parameters at all.
     */
    static JsonArray parameters(Map<String, String> form, String prefix) {
        if (EMPTY_ARRAY.equals(form.get(prefix))) return new JsonArray();
        Pattern p = Pattern.compile(Pattern.quote(prefix) + "\\[(\\d+)]\\[(value|preset|parameter_id)]");
        TreeMap<Integer, JsonObject> found = new TreeMap<>();
        for (Map.Entry<String, String> e : form.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (!m.matches()) continue;
            JsonObject parameter = found.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new JsonObject());
            if (m.group(2).equals("parameter_id")) parameter.addProperty("parameter_id", parseId(e.getValue()));
            else parameter.addProperty(m.group(2), e.getValue());
        }
        if (found.isEmpty()) return null;
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        return list;
    }

    /**
     * date_time wins, then the day pattern (like "We1T08:30:00": weekday, weeks ahead, time),
     * then the offset ("now", "+90s", "-2h", plain seconds, or a date), else now.
     */
    static LocalDateTime resolveDate(String dateTime, String offset, String pattern, boolean keepDate) {
        LocalDateTime now = now();
        if (dateTime != null && !dateTime.isBlank()) return parseDate(dateTime);
        if (pattern != null && !pattern.isBlank()) {
            Matcher m = DAY_PATTERN.matcher(pattern.trim());
            if (!m.matches()) throw new StubError(400, "OFFSET_PATTERN_INVALID", "Pattern not understood: " + pattern);
            int day = m.group(1).equals("Su") ? 6 : DAYS.indexOf(m.group(1));
            int weeks = m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2));
            LocalTime time = m.group(3) == null ? now.toLocalTime() : LocalTime.parse(m.group(3));
            LocalDate date = now.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(day + 7L * weeks);
            LocalDateTime when = date.atTime(time);
            // A time already past moves on a week unless the date is to be kept.
            return when.isBefore(now) && !keepDate ? when.plusWeeks(1) : when;
        }
        if (offset != null && !offset.isBlank()) return parseOffset(offset, now);
        return now;
    }

    static LocalDateTime parseOffset(String offset, LocalDateTime now) {
        String o = offset.trim();
        if (o.equalsIgnoreCase("now")) return now;
        Matcher m = OFFSET.matcher(o);
        if (!m.matches()) return parseDate(o);
        long amount = Long.parseLong(m.group(1).replace("+", ""));
        switch (m.group(2)) {
            case "m": return now.plusMinutes(amount);
            case "h": return now.plusHours(amount);
            case "d": return now.plusDays(amount);
            case "w": return now.plusWeeks(amount);
            default: return now.plusSeconds(amount);
        }
    }

    static LocalDateTime parseDate(String value) {
        try {
            return LocalDateTime.parse(value.trim(), FORMATTER);
        } catch (Exception e) {
            throw new StubError(400, "DATE_INVALID", "Date not understood: " + value);
        }
    }

    /** An error answered as {"error":{message,id,code}}. */
    static final class StubError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String id;

        StubError(int code, String id, String message) {
            super(message);
            this.code = code;
            this.id = id;
        }
    }
}
