/*
 * Keeps a list of screen entries, each holding a key, a time-text block and a scroll-info
 * provider. It exposes the combined result of those entries to composable code. update changes the
 * entry with a matching key and remove drops entries by key. Neither one adds entries.
 * resolveCurrentEntry picks the entry and time-text block in effect, and uses source when no entry
 * supplies time text. render reads that choice. If the chosen scroll snapshot is valid, render
 * sets stateHolder to the default kind; otherwise it runs a ticker effect.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ListIterator;

public final class StateHolderRegistry {
   public final MutableValueState source;
   public final MutableState stateHolder;
   public final ProfileList pendingEntries = new ProfileList();

   public StateHolderRegistry(MutableValueState source) {
      this.source = source;
      ResultKind.INSTANCE.getClass();
      // stateHolder starts with a kind whose value is 0. The fence orders that write before the
      // object is wrapped in the state.
      ResultKind initialKind = new ResultKind();
      initialKind.value = 0;
      VarHandle.storeStoreFence();
      MutableState state = JobCanceller.createFlag(initialKind);
      this.stateHolder = state;
   }

   public final void render(int changed, ComposableOwner composer) {
      Composer composerImpl = (Composer)composer;
      composerImpl.startRestartGroup(-1155284549);
      int instanceFlag;
      // 4 marks this registry as a changed instance and 2 as unchanged, in the lowest three-bit
      // slot.
      if(composerImpl.changedInstance(this)) {
         instanceFlag = 4;
      } else {
         instanceFlag = 2;
      }

      changed |= instanceFlag;
      // The body is skipped only when the low two bits are exactly 2, meaning the instance is
      // unchanged and bit 0 is clear.
      if(composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
         ComposeKey compositeKey = ComposableCache.EMPTY_KEY;
         ScreenContentData current = (ScreenContentData)this.resolveCurrentEntry().first;
         ObservableValue scrollInfo;
         // With no entry supplying a scroll provider, scrollInfo stays null.
         if(current != null) {
            scrollInfo = current.scrollInfoProvider;
         } else {
            scrollInfo = null;
         }

         boolean instanceChanged;
         if((changed & 14) == 4) {
            instanceChanged = true;
         } else {
            instanceChanged = false;
         }

         Object remembered = composerImpl.rememberedValue();
         EmptyValue empty = ComposeEmptyKeyHolder.EMPTY;
         // The effect block is rebuilt when the registry instance changed or nothing has been
         // remembered yet.
         if(instanceChanged || remembered == empty) {
            remembered = new SuspendLambda(this, null, 2);
            composerImpl.updateRememberedValue(remembered);
         }

         // scrollInfo is passed as the effect's key with the remembered block.
         EffectHelper.runEffect(scrollInfo, (Function2)remembered, composerImpl);
         Snapshot value;
         // Requires a provider, a non-null snapshot and isValid() all at once; failing any one of
         // them takes the ticker branch.
         if(scrollInfo != null && (value = (Snapshot)scrollInfo.getValue()) != null && value.isValid()) {
            composerImpl.startReplaceableGroup(-1508793498);
            composerImpl.endGroup(false);
            ResultKind.INSTANCE.getClass();
            int defaultKind = ResultKind.DEFAULT_KIND;
            ResultKind kind = new ResultKind();
            kind.value = defaultKind;
            VarHandle.storeStoreFence();
            this.stateHolder.setValue(kind);
         } else {
            composerImpl.startReplaceableGroup(-1508716370);
            if((changed & 14) == 4) {
               instanceChanged = true;
            } else {
               instanceChanged = false;
            }

            // The ticker block is remembered on the same instance-changed rule as the block above.
            Object ticker = composerImpl.rememberedValue();
            if(instanceChanged || ticker == empty) {
               ticker = new TickerBlock(this, null, 14);
               composerImpl.updateRememberedValue(ticker);
            }

            Function2 tickerBlock = (Function2)ticker;
            // Unit is passed as the key, so this effect's key is the same on every pass.
            EffectHelper.runEffect(Unit.INSTANCE, tickerBlock, composerImpl);
            composerImpl.endGroup(false);
         }
      } else {
         composerImpl.skipToGroupEnd();
      }

      RecomposeScope scope = composerImpl.endRestartGroup();
      // The restart block captures only this registry, because render needs no other arguments to
      // run again.
      if(scope != null) {
         ContentLambda3 block = new ContentLambda3(1);
         block.registry = this;
         VarHandle.storeStoreFence();
         scope.updateBlock = block;
      }

   }

   public final Pair resolveCurrentEntry() {
      ProfileList entries = this.pendingEntries;
      int size = entries.size();
      ScreenContentData current = null;
      Object timeText = null;

      // The last entry with a value wins
      for(int index = 0; index < size; ++index) {
         ScreenContentData entry = (ScreenContentData)entries.get(index);
         // getValue() is called again after the null check, so the value stored is the one read at
         // that moment. For example, A(time t1, no scroll) followed by B(no time, scroll s) gives
         // Pair(B, t1).
         if(entry.timeText.getValue() != null) {
            timeText = entry.timeText.getValue();
         }

         if(entry.scrollInfoProvider.getValue() != null) {
            current = entry;
         }
      }

      Function2 block = (Function2)timeText;
      // With no entry supplying time text, the block comes from source.
      Function2 resolved = block == null ? (Function2)this.source.getValue() : block;
      return new Pair(current, resolved);
   }

   public final void remove(Object key) {
      // The key is wrapped in a predicate, and removeIf drops every entry whose key matches it, so
      // duplicate keys are all removed.
      KeyPredicate keyPredicate = new KeyPredicate(1);
      keyPredicate.key = key;
      VarHandle.storeStoreFence();
      RemovePredicate removePredicate = new RemovePredicate(4);
      removePredicate.predicate = keyPredicate;
      VarHandle.storeStoreFence();
      this.pendingEntries.removeIf(removePredicate);
   }

   public final void update(Object key, Function2 timeText, Snapshot scrollInfoProvider) {
      ListIterator iterator = this.pendingEntries.listIterator();

      Object found;
      // Linear scan for the first entry whose key equals the given key; an empty list or a missing
      // key leaves found null.
      do {
         StateListIterator entries = (StateListIterator)iterator;
         if(!entries.hasNext()) {
            found = null;
            break;
         }
         found = entries.next();
      } while(!ComposeUtils.areEqual(((ScreenContentData)found).key, key));

      ScreenContentData entry = (ScreenContentData)found;
      // An unknown key changes nothing, because no entry is created here.
      if(entry != null) {
         entry.timeText.setValue(timeText);
         entry.scrollInfoProvider.setValue(scrollInfoProvider);
      }

   }
}
