/*
 * Keeps the editable state of an entry in Compose snapshot states: the entry, a use-now flag, and
 * a multiple-day mode with its day and week lists. putExtrasInto writes that state into an Intent,
 * and parseOffset turns the entry's offset text into a number for it.
 */
package app.core;

import android.content.Intent;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.shared.models.Entry;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class EntryIntentExtras {
    public final MutableState entryState;
    public final MutableState useNow;
    public List<Integer> multipleWeeks;
    public List<Integer> multipleDays;
    public final MutableState multipleDayMode;
    public final boolean isEditMode;

    public EntryIntentExtras(Entry entry, boolean isEditMode) {
        this.isEditMode = isEditMode;
        this.entryState = SnapshotStateKt.mutableStateOf(entry, SnapshotStateKt.structuralEqualityPolicy());
        Boolean initial = Boolean.FALSE;
        this.useNow = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        List<Integer> emptyWeeks = CollectionsKt.emptyList();
        // Both lists start as the same empty list; callers replace them by assignment rather than
        // adding to them.
        this.multipleDays = emptyWeeks;
        this.multipleWeeks = emptyWeeks;
        this.multipleDayMode = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    public EntryIntentExtras() {
        // Mask 3 sets both default bits, so the entry is null and edit mode works out to false.
        this(null, false, 3, null);
    }

    // Bit 1 of defaultsMask drops the entry, bit 2 makes edit mode depend on whether an entry is given
    public EntryIntentExtras(Entry entry, boolean isEditMode, int defaultsMask, DefaultConstructorMarker defaultArgs) {
        this((defaultsMask & 1) != 0 ? null : entry,
                (defaultsMask & 2) != 0 ? ((defaultsMask & 1) != 0 ? null : entry) != null : isEditMode);
    }

    public final void putExtrasInto(Intent intent) {
        MutableState entryState = this.entryState;
        Entry value = (Entry) entryState.getValue();
        String offset = value != null ? value.offset : null;

        // Only one timing extra is written: DATE_NOW wins over KEY_OFFSET, which wins over
        // KEY_ABSOLUTE. With no offset and no date time, none is written.
        if ((Boolean) this.useNow.getValue()) {
            intent.putExtra("DATE_NOW", true);
        } else if (offset != null) {
            Long offsetValue = parseOffset();
            // An offset that fails to parse is sent as 0. The int cast keeps only the low 32 bits
            // of the parsed long.
            intent.putExtra("KEY_OFFSET", offsetValue != null ? (int) offsetValue.longValue() : 0);
        } else {
            Entry absoluteValue = (Entry) entryState.getValue();
            if ((absoluteValue != null ? absoluteValue.getDateTime() : null) != null) {
                Entry absoluteEntry = (Entry) entryState.getValue();
                intent.putExtra("KEY_ABSOLUTE", String.valueOf(absoluteEntry != null ? absoluteEntry.getDateTime() : null));
            }
        }

        if ((Boolean) this.multipleDayMode.getValue()) {
            // The lists are copied into ArrayLists because putIntegerArrayListExtra takes an
            // ArrayList; both lists are sent only in multiple-day mode.
            intent.putIntegerArrayListExtra("KEY_MULTIPLE_DAY", new ArrayList<>(this.multipleDays));
            intent.putIntegerArrayListExtra("KEY_MULTIPLE_WEEK", new ArrayList<>(this.multipleWeeks));
        }

        // Always written, as the negation of isEditMode.
        intent.putExtra("KEY_CREATE_MODE", !this.isEditMode);
    }

    public final Long parseOffset() {
        Entry currentEntry = (Entry) this.entryState.getValue();
        if (currentEntry == null) {
            return null;
        }

        String fullOffset = currentEntry.offset;
        if (fullOffset == null) {
            return null;
        }

        // Skip leading '+' signs
        int start = 0;
        while (start < fullOffset.length() && fullOffset.charAt(start) == '+') {
            start++;
        }

        // Trailing 's' characters are trimmed after the leading '+' signs are skipped, so "+30s"
        // gives 30 and "++5ss" gives 5.
        String numericPart = StringsKt.trimEnd(fullOffset.substring(start), 's');
        try {
            return Long.parseLong(numericPart);
        } catch (Exception e) {
            AppHolder.Companion.getController().getLogger()
                    .log(e, "e", "Failed to convert offset to int: '" + numericPart + "'");
            return null;
        }
    }
}
