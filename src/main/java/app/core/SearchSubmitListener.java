/*
 * Editor-action listener that forwards every action from a text field to the held SearchView's p()
 * and returns true, marking the action as handled.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
   public SearchView searchView;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      this.searchView.p();
      return true;
   }
}
