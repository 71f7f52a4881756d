/*
 * Handles results returned to DetailsActivity, with the mode chosen at construction picking how
 * each result is applied. Mode 0 loads an attribute by the returned id on success; on any other
 * result it closes the activity if the current entry has no attribute. Mode 1 copies the current
 * entry, stores the returned repeat days and weeks, sets the copy's date and time from the extras,
 * and writes the copy back to entryState. Every other mode copies the entry, finds or adds the
 * parameter with the returned id, sets its preset or value, and writes the copy back.
 */
package app.core;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.activities.entry.DetailsActivity;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntryDetailsCallback implements ActivityResultCallback<ActivityResult> {
  
  /**
   * Assigned after construction; onActivityResult dereferences it without a null check.
   */
  public DetailsActivity activity;
  /**
   * Picks the branch in onActivityResult: 0, 1, or the default branch for any other value.
   */
  public final int mode;
  
  public EntryDetailsCallback(int mode) {
    this.mode = mode;
  }
  
  @Override
  public final void onActivityResult(ActivityResult result) {
    int mode = this.mode;
    boolean bothModes = false;
    long attributeId = -1L;
    Attribute attribute = null;
    DetailsActivity activity = this.activity;
    ActivityResult event = result;
    switch (mode) {
      case 0: {
        // -1 is Activity.RESULT_OK. A missing extra leaves the id at -1, and a zero or negative id
        // loads nothing.
        if (event.getResultCode() == -1) {
          Intent data = event.getData();
          if (data != null) {
            attributeId = data.getLongExtra("ATTRIBUTE_ID", -1L);
          }
          if (attributeId > 0L) {
            activity.loadAttribute(attributeId);
          }
        } else {
          // On a non-OK result the activity finishes only when there is no entry or the entry has
          // no attribute.
          EntryIntentExtras entryData = activity.entryData;
          if (entryData == null) {
            // entryData is lateinit, so reading it before it is assigned throws here.
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          Entry value = (Entry) entryData.entryState.getValue();
          if ((value != null ? value.getAttribute() : attribute) == null) {
            activity.finish();
          }
        }
        return;
      }
      case 1: {
        Intent data = event.getData();
        if (event.getResultCode() == -1 && data != null) {
          EntryIntentExtras entryData = activity.entryData;
          if (entryData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          Entry value = (Entry) entryData.entryState.getValue();
          Entry entry;
          if (value != null) {
            // The edits below go to the result of clone(false), and that result is what gets
            // written back to entryState.
            entry = value.clone(false);
          } else {
            entry = null;
          }
          boolean useNow = data.getBooleanExtra("DATE_NOW", false);
          int offset = data.getIntExtra("KEY_OFFSET", 0);
          String absolute = data.getStringExtra("KEY_ABSOLUTE");
          EntryIntentExtras entryIntentExtras1 = activity.entryData;
          if (entryIntentExtras1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          ArrayList<Integer> days = data.getIntegerArrayListExtra("KEY_MULTIPLE_DAY");
          List empty = CollectionsKt.emptyList();
          // A missing list becomes an empty list, so the isEmpty checks below never see null.
          entryIntentExtras1.multipleDays = days != null ? CollectionsKt.toList(days) : empty;
          EntryIntentExtras entryIntentExtras2 = activity.entryData;
          if (entryIntentExtras2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          ArrayList<Integer> weeks = data.getIntegerArrayListExtra("KEY_MULTIPLE_WEEK");
          entryIntentExtras2.multipleWeeks = weeks != null ? CollectionsKt.toList(weeks) : empty;
          EntryIntentExtras entryIntentExtras3 = activity.entryData;
          if (entryIntentExtras3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          MutableState mutableFlag = entryIntentExtras3.multipleDayMode;
          // multipleDayMode becomes true only when both the day list and the week list are
          // non-empty; one list alone leaves it false.
          if (!entryIntentExtras3.multipleDays.isEmpty()) {
            EntryIntentExtras entryIntentExtras4 = activity.entryData;
            if (entryIntentExtras4 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("entryData");
              throw null;
            }
            if (!entryIntentExtras4.multipleWeeks.isEmpty()) {
              bothModes = true;
            }
          }
          mutableFlag.setValue(bothModes);
          EntryIntentExtras entryIntentExtras5 = activity.entryData;
          if (entryIntentExtras5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          entryIntentExtras5.useNow.setValue(useNow);
          // The date source is chosen in order: DATE_NOW, then a non-zero KEY_OFFSET, then
          // KEY_ABSOLUTE. If none applies, entryState is not replaced, although the day, week and
          // useNow values above were already updated.
          if (useNow) {
            if (entry != null) {
              // Now is stored as offset "+0s" with no fixed date-time.
              entry.offset = "+0s";
            }
            if (entry != null) {
              entry.setDateTime((LocalDateTime) null);
            }
            EntryIntentExtras entryIntentExtras6 = activity.entryData;
            if (entryIntentExtras6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("entryData");
              throw null;
            }
            entryIntentExtras6.entryState.setValue(entry);
          } else if (offset != 0) {
            if (entry != null) {
              // An offset of 90 gives an offset string built from "+", 90 and "s", and a date-time
              // 90 seconds after the current time.
              entry.offset = StringFormatter.concat("+", offset, "s");
            }
            if (entry != null) {
              entry.setDateTime(LocalDateTime.now().plusSeconds(offset));
            }
            EntryIntentExtras entryIntentExtras6 = activity.entryData;
            if (entryIntentExtras6 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("entryData");
              throw null;
            }
            entryIntentExtras6.entryState.setValue(entry);
          } else if (absolute != null) {
            try {
              if (entry != null) {
                entry.offset = null;
              }
              if (entry != null) {
                // LocalDateTime.parse expects ISO local date-time text. If parsing fails, the
                // exception is logged and the setValue call below is skipped, so entryState keeps
                // its old entry.
                entry.setDateTime(LocalDateTime.parse(absolute));
              }
              EntryIntentExtras entryIntentExtras6 = activity.entryData;
              if (entryIntentExtras6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entryData");
                throw null;
              }
              entryIntentExtras6.entryState.setValue(entry);
            } catch (Exception exception) {
              AppHolder.Companion.getController().getLogger().log(exception, "e", "Failed to convert DateTime");
            }
          }
        }
        return;
      }
      default: {
        Intent data = event.getData();
        if (event.getResultCode() == -1 && data != null) {
          EntryIntentExtras entryData = activity.entryData;
          if (entryData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          Entry value = (Entry) entryData.entryState.getValue();
          Entry entry;
          if (value != null) {
            entry = value.clone(false);
          } else {
            entry = null;
          }
          // A missing id yields -1, which is then searched for and, if not found, added like any
          // other id.
          long parameterId = data.getLongExtra("INTENT_PARAMETER_ID", -1L);
          Iterable parameters;
          EntryParameter parameter;
          if (entry != null && (parameters = entry.getParameters()) != null) {
            Iterator iterator = parameters.iterator();
            Object candidate;
            Long candidateId;
            // Linear search for the first parameter whose id is non-null and equal to parameterId;
            // parameters with a null id are skipped.
            do {
              if (!iterator.hasNext()) {
                candidate = null;
                break;
              }
              candidate = iterator.next();
              candidateId = ((EntryParameter) candidate).getParameterId();
            } while (candidateId == null || candidateId.longValue() != parameterId);
            parameter = (EntryParameter) candidate;
          } else {
            parameter = null;
          }
          if (parameter == null) {
            // With no match, or no entry at all, a new parameter with this id is created. It is
            // appended to the entry's list only if that list exists; otherwise it is edited below
            // but not stored anywhere.
            parameter = new EntryParameter(null, Long.valueOf(parameterId));
            if (entry != null) {
              List<EntryParameter> entryParameters = entry.getParameters();
              if (entryParameters != null) {
                entryParameters.add(parameter);
              }
            }
          }
          String preset = data.getStringExtra("INTENT_PRESET");
          // An empty preset string clears the preset to null. Preset and value replace each other,
          // so if both extras are present the value, applied second, wins.
          if (preset != null) {
            parameter.setValue(null);
            parameter.setPreset(preset.length() == 0 ? null : preset);
          }
          String parameterValue = data.getStringExtra("INTENT_VALUE");
          if (parameterValue != null) {
            parameter.setPreset(null);
            parameter.setValue(parameterValue);
          }
          EntryIntentExtras entryIntentExtras1 = activity.entryData;
          if (entryIntentExtras1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryData");
            throw null;
          }
          entryIntentExtras1.entryState.setValue(entry);
        }
        return;
      }
    }
  }
}
