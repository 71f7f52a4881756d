/*
 * One Function class serves many mappings: kind, fixed at construction, selects the conversion
 * that apply performs, from model conversions and casts to map-entry extraction and tile event
 * decoding. An input of the wrong type for the chosen kind fails with ClassCastException.
 */
package app.core;

import android.content.ComponentName;
import android.util.Log;

import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.lang.invoke.VarHandle;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.kind) {
            case 0:
                return Attribute.toParameterType((AttributeParameter) obj);
            case 1:
                return Attribute.toExampleValue((AttributeParameter) obj);
            case 2:
                return AttributeParameter.toPresetKey((ParameterPreset) obj);
            case 3:
                return BulkResponse.toResponseKey((BulkResponse.Response) obj);
            case 4:
                return Entry.cloneParameter((EntryParameter) obj);
            case 5:
                return ((String) obj).toString();
            case 6:
                return obj.getClass();
            case 7:
                final Map.Entry entry = (Map.Entry) obj;
                final String action = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
                final String s = (String) entry.getKey();
                // key format: "<user>:<flattened component name>"
                final int index = s.indexOf(":");
                // Example: key "10:pkg/.Cls" gives index 2, user 10 and component "pkg/.Cls". A
                // key with no colon makes substring(0, -1) throw, and a non-numeric user makes
                // parseInt throw.
                return new ComponentUser(ComponentName.unflattenFromString(s.substring(index + 1)), Integer.parseInt(s.substring(0, index)));
            case 8:
                // Throws NoSuchElementException on an empty Optional, such as the one case 9
                // returns when parsing fails.
                return (TileUpdate) ((Optional) obj).get();
            case 9:
                final EventData eventData = (TileEventData) obj;
                try {
                    final TileEvent deserialize = TileEvent.parseFrom(eventData.payload);
                    final TileUpdate tileUpdate = new TileUpdate();
                    tileUpdate.event = deserialize;
                    // Orders the write of event before the Optional exposes tileUpdate, so another
                    // thread that sees the object also sees its event.
                    VarHandle.storeStoreFence();
                    return Optional.of(tileUpdate);
                } catch (final ParseException2 exc) {
                    Log.e("TileService", "Error deserializing TileInteractionEvent payload.", (Throwable) exc);
                    // A bad payload is logged and mapped to an empty Optional instead of throwing.
                    return Optional.empty();
                }
            case 10:
                return (String) ((Map.Entry) obj).getValue();
            case 11:
                return (String) ((Map.Entry) obj).getValue();
            case 12:
                // Unlike the cases around it, this returns the entry's key, as a Long.
                return (Long) ((Map.Entry) obj).getKey();
            default:
                return (String) ((Map.Entry) obj).getValue();
        }
    }
}
