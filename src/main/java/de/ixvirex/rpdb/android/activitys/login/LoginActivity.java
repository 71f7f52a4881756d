/*
 * Shows the login screen and sends an already logged-in user on to MainActivity. The constructor
 * reads GlobalConfig, UserConfig and AccountStore from the ServiceLocator. onCreate inflates the
 * layout, looks up each required child view, and only once all are found stores them in a
 * LoginBinding and wires the toolbar, back handling, insets and click listeners. onStart runs on
 * every return to the foreground: it either starts MainActivity and finishes, or registers this
 * activity with the app component again. onPause and onDestroy report the activity to the app
 * component.
 */
package de.ixvirex.rpdb.android.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.ixvirex.rpdb.android.AndroidApp;
import de.ixvirex.rpdb.android.AppComponent;
import de.ixvirex.rpdb.android.activitys.main.MainActivity;

import o.AccountStore;
import o.BackPressedCallback;
import o.BaseActivity;
import o.BindingUtils;
import o.ButtonClickListener;
import o.ErrorUtils;
import o.GlobalConfig;
import o.InsetsCompat;
import o.InsetsListener;
import o.Layouts;
import o.LocaleHelper;
import o.LoginBinding;
import o.PredictiveBackCallback;
import o.ServiceLocator;
import o.ToolbarHelper;
import o.UserConfig;
import o.ViewIds;

/**
 * The view class for the login activity.
 */
public final class LoginActivity extends BaseActivity {
    /**
     * Taken from the locator's globalConfig field; its accountSettingsEnabled flag decides in
     * onCreate whether the settings button stays visible.
     */
    public final GlobalConfig globalConfig;
    public final UserConfig userConfig;
    public final AccountStore accountStore;
    /**
     * Stays null until onCreate has found every required view; it is assigned before any listener
     * is attached.
     */
    public LoginBinding binding;
    public boolean pendingLogin;

    /**
     * Default constructor
     */
    public LoginActivity() {
        super();
        // These lookups run in the constructor, before any lifecycle callback, so the locator is
        // queried as soon as the activity object is created.
        this.globalConfig = ServiceLocator.Companion.getInstance().globalConfig;
        this.userConfig = (UserConfig) ServiceLocator.Companion.getInstance().container.resolve(UserConfig.class, null, false, null);
        this.accountStore = (AccountStore) ServiceLocator.Companion.getInstance().container.resolve(AccountStore.class, null, false, null);
    }

    @Override
    public final void attachBaseContext(final @NonNull Context newBase) {
        // The context is wrapped by LocaleHelper before the superclass stores it, so resources
        // this activity resolves go through the wrapped context.
        super.attachBaseContext(LocaleHelper.Companion.wrap(newBase));
    }

    @Override
    public final void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root view is later cast to
        // ConstraintLayout and set as the content view directly.
        final View view = this.getLayoutInflater().inflate(Layouts.activity_login, null, false);

        // Bind the views of the layout, stopping at the first missing one
        int id = ViewIds.android15statusBarPlaceHolderMain;
        // id is reassigned before every lookup, so when a lookup returns null, id still holds the
        // missing view's id for the error raised at the end. The status bar placeholder and
        // imageView3 are only checked for presence and are not stored in the binding.
        if (BindingUtils.findChildViewById(view, id) != null) {
            id = ViewIds.btnLoginAccountSettings;
            final ImageButton btnLoginAccountSettings = (ImageButton) BindingUtils.findChildViewById(view, id);
            if (btnLoginAccountSettings != null) {
                id = ViewIds.btnLoginCreateAccount;
                final Button btnLoginCreateAccount = (Button) BindingUtils.findChildViewById(view, id);
                if (btnLoginCreateAccount != null) {
                    id = ViewIds.btnLoginLogin;
                    final Button btnLoginLogin = (Button) BindingUtils.findChildViewById(view, id);
                    if (btnLoginLogin != null) {
                        id = ViewIds.clLoginDynamic;
                        final ConstraintLayout clLoginDynamic = (ConstraintLayout) BindingUtils.findChildViewById(view, id);
                        if (clLoginDynamic != null) {
                            // The inflated root itself must be a ConstraintLayout, otherwise this
                            // cast throws.
                            final ConstraintLayout root = (ConstraintLayout) view;
                            id = ViewIds.imageView3;
                            if (BindingUtils.findChildViewById(view, id) != null) {
                                id = ViewIds.loginPassword;
                                final EditText loginPassword = (EditText) BindingUtils.findChildViewById(view, id);
                                if (loginPassword != null) {
                                    id = ViewIds.loginUsername;
                                    final EditText loginUsername = (EditText) BindingUtils.findChildViewById(view, id);
                                    if (loginUsername != null) {
                                        id = ViewIds.txtLoginByApiKey;
                                        final TextView txtLoginByApiKey = (TextView) BindingUtils.findChildViewById(view, id);
                                        if (txtLoginByApiKey != null) {
                                            id = ViewIds.txtLoginPasswordForget;
                                            final TextView txtLoginPasswordForget = (TextView) BindingUtils.findChildViewById(view, id);
                                            if (txtLoginPasswordForget != null) {
                                                // The binding is filled only after all eight stored
                                                // views and both presence checks have passed, so no
                                                // field is left null.
                                                final LoginBinding loginBinding = new LoginBinding();
                                                loginBinding.btnLoginAccountSettings = btnLoginAccountSettings;
                                                loginBinding.btnLoginCreateAccount = btnLoginCreateAccount;
                                                loginBinding.btnLoginLogin = btnLoginLogin;
                                                loginBinding.clLoginDynamic = clLoginDynamic;
                                                loginBinding.loginPassword = loginPassword;
                                                loginBinding.loginUsername = loginUsername;
                                                loginBinding.txtLoginByApiKey = txtLoginByApiKey;
                                                loginBinding.txtLoginPasswordForget = txtLoginPasswordForget;
                                                this.binding = loginBinding;
                                                // The content view is set only on the success path;
                                                // on any missing view the screen is never shown.
                                                this.setContentView(root);

                                                // Setup Toolbar
                                                ToolbarHelper.setup(new ToolbarHelper(this, this, null, null, 8, null), null, 3);

                                                // Register components
                                                AppComponent.register(AndroidApp.Companion.getInstance(), this.getApplicationContext(), this, null, null, 24);

                                                // Hide settings button
                                                if (!this.globalConfig.accountSettingsEnabled) {
                                                    ((ImageButton) this.binding.btnLoginAccountSettings).setVisibility(View.GONE);
                                                }

                                                // Setup back button and api 35 insets
                                                if (Build.VERSION.SDK_INT >= 33) {
                                                    // From API 33 the platform back dispatcher is used
                                                    // at overlay priority; older versions go through the
                                                    // AndroidX dispatcher bound to this activity's
                                                    // lifecycle.
                                                    this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, new PredictiveBackCallback());
                                                } else {
                                                    this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true));
                                                }
                                                if (Build.VERSION.SDK_INT >= 35) {
                                                    // Only on API 35 and later does the settings button
                                                    // get a window insets listener.
                                                    InsetsCompat.setOnApplyWindowInsetsListener((ImageButton) this.binding.btnLoginAccountSettings, new InsetsListener(this, 4));
                                                }

                                                // Button actions
                                                ((ImageButton) this.binding.btnLoginAccountSettings).setOnClickListener(new ButtonClickListener(this, 0));

                                                ((Button) this.binding.btnLoginCreateAccount).setOnClickListener(new ButtonClickListener(this, 1));
                                                ((Button) this.binding.btnLoginLogin).setOnClickListener(new ButtonClickListener(this, 2));
                                                ((TextView) this.binding.txtLoginPasswordForget).setOnClickListener(new ButtonClickListener(this, 3));
                                                ((TextView) this.binding.txtLoginByApiKey).setOnClickListener(new ButtonClickListener(this, 4));
                                                // Returning here skips the error below, which is
                                                // reached only when some lookup returned null.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left over from the failed lookup into its resource
        // name for the message.
        ErrorUtils.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // Uses getInstance rather than the null-tolerant lookup used in onPause, and notifies the
        // component before the superclass teardown.
        final AppComponent component = AndroidApp.Companion.getInstance();
        component.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The component may not exist yet, so pausing only notifies it when present.
        AppComponent component = AndroidApp.Companion.getInstanceOrNull();
        if (component != null) {
            component.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Checked in onStart so a user who becomes logged in while another screen is on top is
        // forwarded as soon as this screen is shown again; finish removes the login screen from
        // the back stack.
        if (this.userConfig.isLoggedIn()) {
            final Intent i = new Intent(this, MainActivity.class);
            this.startActivity(i);
            this.finish();
        } else {
            final AppComponent component = AndroidApp.Companion.getInstance();
            // Same registration call and arguments as in onCreate, repeated each time a logged-out
            // user sees the screen.
            AppComponent.register(component, this.getApplicationContext(), this, null, null, 24);
        }
    }
}
