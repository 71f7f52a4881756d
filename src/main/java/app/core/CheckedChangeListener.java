/*
 * Forwards a chip's checked change first to the SelectionState held by the chip's state listener,
 * which selects or deselects the chip and notifies only if something changed. It then forwards the
 * change to the chip's own listener, if one is set.
 */
package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public Chip chip;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Chip chip = this.chip;
      ChipStateListener stateListener = chip.s;
      if (stateListener != null) {
         // This cast requires the state listener to be a MotionValue whose selection is a
         // SelectionState.
         SelectionState selection = (SelectionState)((MotionValue)stateListener).selection;
         boolean changed;
         if (isChecked) {
            changed = selection.select(chip);
         } else {
            changed = selection.deselect(chip, selection.pending);
         }

         if (changed) {
            selection.notifyChanged();
         }
      }

      CompoundButton.OnCheckedChangeListener listener = chip.r;
      if (listener != null) {
         listener.onCheckedChanged(button, isChecked);
      }
   }
}
