/*
 * Adapts several unrelated one-argument operations to java.util.function.Function, choosing the
 * branch by caseIndex fixed at construction and using the argument field, set afterwards, as the
 * captured receiver. The branches cover a Transformer call, building an AttributeParameter from a
 * preset, and two preference reads for a tile service.
 */
package app.core;

import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import de.ixvirex.rpdb.shared.models.AttributeParameter;
import de.ixvirex.rpdb.shared.models.ParameterPreset;

import java.lang.invoke.VarHandle;
import java.util.function.Function;

public final class FunctionAdapter implements Function {
   /**
    * Must be assigned before apply is called; its expected type depends on caseIndex.
    */
   public Object argument;
   public final int caseIndex;

   public FunctionAdapter(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object apply(Object value) {
      int caseIndex = this.caseIndex;
      Object argument = this.argument;
      switch (caseIndex) {
         case 0:
            return (ResultValue) ((Transformer) argument).invoke(value);
         case 1:
            return AttributeParameter.fromPreset((String) argument, (ParameterPreset) value);
         case 2: {
            PreferenceStore store = (PreferenceStore) argument;
            String key = (String) value;
            String ACTION_BIND_TILE_PROVIDER = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
            TileResources ret;
            try {
               // Disk reads are allowed only around the preference lookup, and the previous policy
               // is restored in finally even if getString throws.
               StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
               String stored;
               try {
                  stored = store.preferences.getString(key, "");
               } finally {
                  StrictMode.setThreadPolicy(policy);
               }
               byte[] encoded =
                  Base64.decode(stored, Base64.DEFAULT);
               PayloadParser reader = PayloadParser.parseFrom(encoded);
               ret = new TileResources();
               ret.payload = reader;
               // Orders the write of payload before ret is returned and possibly read by another
               // thread.
               VarHandle.storeStoreFence();
            } catch (ParseException2 ex) {
               // A payload that fails to parse is logged and yields null instead of an exception.
               Log.e(
                  "TileService", "Error deserializing Resources payload.", ex);
               ret = null;
            }
            return ret;
         }
         // Every caseIndex other than 0, 1 and 2 lands here; a missing key yields 0, boxed as an
         // Integer.
         default: {
            ActiveTileService service = (ActiveTileService) argument;
            String key = (String) value;
            String ACTION_BIND_TILE_PROVIDER = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
            PreferenceStore store = service.getPreferenceStore();
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            int stored;
            try {
               stored = store.preferences.getInt(key, 0);
            } finally {
               StrictMode.setThreadPolicy(policy);
            }
            return stored;
         }
      }
   }
}
