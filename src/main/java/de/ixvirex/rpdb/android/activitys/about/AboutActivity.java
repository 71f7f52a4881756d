/*
 * Shows the about screen. onCreate inflates the layout, checks that each required view is present,
 * and binds the views into an AboutBinding. It then sets the toolbar as action bar, registers the
 * activity with the app component, and fills the legal links and version banner. If a view is
 * missing, ErrorHelper.fail is called with the resource name of the first id not found. onDestroy
 * undoes the registration, and any options item finishes the activity.
 */
package de.ixvirex.rpdb.android.activitys.about;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;

import de.ixvirex.rpdb.android.AndroidApp;
import de.ixvirex.rpdb.android.AppComponent;

import java.util.Arrays;

import shared.AboutBinding;
import shared.ActionBarHandle;
import shared.ActivityCallback;
import shared.ActivityClickListener;
import shared.AppConfig;
import shared.BaseActivity;
import shared.ContextWrapping;
import shared.DependencyContainer;
import shared.ErrorHelper;
import shared.KeyValueStore;
import shared.LayoutIds;
import shared.ToolbarHelper;
import shared.Translations;
import shared.UrlPaths;
import shared.ViewFinder;
import shared.ViewIds;

public final class AboutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Both fields are resolved from the dependency registry when the activity object is
     * constructed, before onCreate runs.
     */
    public final AppConfig config = DependencyContainer.Companion.getRegistry().config;
    public final KeyValueStore keyValueStore = (KeyValueStore) DependencyContainer.Companion.getRegistry().scope.resolve(KeyValueStore.class, null, false, null);
    /**
     * Assigned only in onCreate after every lookup succeeds; null until then.
     */
    public AboutBinding binding;

    public static Spanned htmlToSpanned(String htmlString) {
        Spanned spanned;
        // The two-argument Html.fromHtml exists from API 24; older versions use the
        // single-argument form. Flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(htmlString, 0);
            return spanned;
        } else {
            spanned = Html.fromHtml(htmlString);
            return spanned;
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The wrapped context replaces the base before the superclass attaches it.
        super.attachBaseContext(ContextWrapping.Companion.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root becomes the content view later through
        // setContentView.
        View rootView = this.getLayoutInflater().inflate(LayoutIds.activity_about, null, false);
        // id is updated before each lookup so that, on failure, it names the view that was
        // missing. For example, if lblPrivacy is absent, the error message reports the lblPrivacy
        // resource name. The status bar placeholder and imageView are only checked for presence
        // and are not kept.
        int id = ViewIds.android15statusBarPlaceHolderMain;
        if (ViewFinder.findChildById(rootView, id) != null) {
            id = ViewIds.barBottomLinks;
            if ((GridLayout) ViewFinder.findChildById(rootView, id) != null) {
                id = ViewIds.btnAboutUpdates;
                Button btnAboutUpdates = (Button) ViewFinder.findChildById(rootView, id);
                if (btnAboutUpdates != null) {
                    id = ViewIds.imageView;
                    if ((ImageView) ViewFinder.findChildById(rootView, id) != null) {
                        id = ViewIds.lblAboutInfo;
                        TextView lblAboutInfo = (TextView) ViewFinder.findChildById(rootView, id);
                        if (lblAboutInfo != null) {
                            id = ViewIds.lblImprint;
                            TextView lblImprint = (TextView) ViewFinder.findChildById(rootView, id);
                            if (lblImprint != null) {
                                id = ViewIds.lblPrivacy;
                                TextView lblPrivacy = (TextView) ViewFinder.findChildById(rootView, id);
                                if (lblPrivacy != null) {
                                    id = ViewIds.lblTerms;
                                    TextView lblTerms = (TextView) ViewFinder.findChildById(rootView, id);
                                    if (lblTerms != null) {
                                        // The root is cast without a check, so the layout's root
                                        // must be a ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        id = ViewIds.toolbarAbout;
                                        Toolbar toolbarAbout = (Toolbar) ViewFinder.findChildById(rootView, id);
                                        if (toolbarAbout != null) {
                                            this.binding = new AboutBinding(btnAboutUpdates, lblAboutInfo, lblImprint, lblPrivacy, lblTerms, rootLayout, toolbarAbout);
                                            ToolbarHelper toolbarHelper = new ToolbarHelper(this, this, null, null, 8, null);
                                            this.setContentView((ConstraintLayout) this.binding.root);
                                            AppComponent appComponent = AndroidApp.Companion.getAppComponent();
                                            Context applicationContext = this.getApplicationContext();
                                            AppComponent.registerActivity(appComponent, applicationContext, this, ((Toolbar) this.binding.toolbar).getId(), null, 24);
                                            Toolbar toolbar = (Toolbar) this.binding.toolbar;
                                            toolbar.setTitle(Translations.get("activity_about_title", false));
                                            toolbar.getDisplay();
                                            this.setToolbarAsActionBar(toolbar);
                                            ActionBarHandle actionBar = this.getActionBarHandle();
                                            // getActionBarHandle may return null, so each use is
                                            // guarded.
                                            if (actionBar != null) {
                                                actionBar.setHomeAsUpEnabled(true);
                                            }

                                            actionBar = this.getActionBarHandle();
                                            if (actionBar != null) {
                                                actionBar.updateDisplay();
                                            }

                                            ToolbarHelper.setCallback(toolbarHelper, new ActivityCallback(this, 0), 1);
                                            TextView imprintLabel = (TextView) this.binding.imprint;
                                            // Each legal label gets an anchor whose href is the
                                            // configured website URL joined with a fixed path such
                                            // as /imprint/, with a translated caption.
                                            // Arrays.copyOf with length 2 yields the same two
                                            // arguments. LinkMovementMethod on the next line makes
                                            // the link clickable.
                                            Spanned imprintLink = htmlToSpanned(String.format("<a href=\"%s\">%s</a> ", Arrays.copyOf(new Object[]{UrlPaths.join(this.config.websiteUrl, "/imprint/"), Translations.get("imprint", false)}, 2)));
                                            imprintLabel.setText(imprintLink);
                                            ((TextView) this.binding.imprint).setMovementMethod(LinkMovementMethod.getInstance());
                                            ((TextView) this.binding.privacy).setText(htmlToSpanned(String.format("<a href=\"%s\">%s</a> ", Arrays.copyOf(new Object[]{UrlPaths.join(this.config.websiteUrl, "/legal/privacy/"), Translations.get("privacy", false)}, 2))));
                                            ((TextView) this.binding.privacy).setMovementMethod(LinkMovementMethod.getInstance());
                                            ((TextView) this.binding.terms).setText(htmlToSpanned(String.format("<a href=\"%s\">%s</a> ", Arrays.copyOf(new Object[]{UrlPaths.join(this.config.websiteUrl, "/legal/terms/"), Translations.get("terms", false)}, 2))));
                                            ((TextView) this.binding.terms).setMovementMethod(LinkMovementMethod.getInstance());
                                            // The translated banner template receives versionName
                                            // and versionCode as its format arguments.
                                            this.binding.aboutInfo.setText(Translations.get("activity_about_banner", false, this.config.versionName, this.config.versionCode));
                                            ((Button) this.binding.updatesButton).setOnClickListener(new ActivityClickListener(this, 0));
                                            // Returning skips the failure call below; reaching
                                            // that call means one of the lookups returned null.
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

        // getResourceName turns the numeric id into its package:type/name form for the message.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // Unregisters before the superclass teardown, pairing with registerActivity in onCreate.
        AndroidApp.Companion.getAppComponent().unregisterActivity(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-as-up arrow enabled in onCreate, closes the screen;
        // the superclass result is still returned.
        this.finish();
        return super.onOptionsItemSelected(item);
    }
}
