/*
 * ViewModel whose constructor takes an Application but stores nothing from it.
 */
package app.core;

import android.app.Application;
import androidx.lifecycle.ViewModel;

public class ApplicationViewModel extends ViewModel {
    public ApplicationViewModel(Application viewmodelApp) {
    }
}
