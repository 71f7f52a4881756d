package app.core;

import android.app.Application;

public class ApplicationViewModel extends ViewModelBase {
    /**
     * The Application argument is accepted but not stored.
     */
    public ApplicationViewModel(Application viewmodelApp) {
    }
}
