/*
 * Shows one execution response, read as JSON from the launching intent, in a dialog-styled window
 * with a tabbed pager. onCreate resolves a ResponseManager and a ResponseView from the app's
 * dependency scope and registers the activity as a response listener. It then parses the response,
 * builds one page and sizes the window from the response's measured weight. Later responses arrive
 * through onExecutionResponse, and only one whose entry id matches the parsed response causes a
 * vibration and a UI-thread update. onNewIntent parses a JSON list of pending entries and runs
 * each through a filter and an action. The listener is removed in both onStop and onDestroy.
 */
package de.ixvirex.rpdb.android.activitys.main;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;

import de.ixvirex.rpdb.android.AndroidApp;
import de.ixvirex.rpdb.shared.models.SocketExecutionResponse;

import j$.util.Collection$_EL;
import j$.util.stream.Stream;

import java.util.ArrayList;

import common.AppState;
import common.BaseActivity;
import common.ClickListenerLambda;
import common.ConstructorMarker;
import common.ConsumerAdapter;
import common.DependencyScope;
import common.JsonMapper;
import common.LayoutIds;
import common.LoggingComponent;
import common.NullChecks;
import common.PagesAdapter;
import common.PredicateAdapter;
import common.ResponseDialogLambda;
import common.ResponseListener;
import common.ResponseManager;
import common.ResponsePageData;
import common.ResponseView;
import common.RunnableLambda;
import common.SupportActionBar;
import common.TabConfigLambda;
import common.ViewIds;

public final class ResponseDialog extends BaseActivity implements ResponseListener {

  public static final int DEFAULT_VALUE = 0;
  public ResponseView responseView;
  public ResponseManager responseManager;
  public ViewPager2 viewPager;
  /**
   * Source list for the pager's pages; setupPager gives the adapter a copy, so pages added later
   * reach the pager only if setupPager runs again.
   */
  public final ArrayList pages = new ArrayList<>();
  /**
   * Set in onCreate from the INTENT_PHP_ENTRY extra; onExecutionResponse compares entry ids
   * against it and throws if it is still unset.
   */
  public SocketExecutionResponse phpResponse;
  /**
   * Result of measureResponse; a value above 700 flags the page and enlarges the window to 85% of
   * the screen height.
   */
  public int responseWeight;

  /**
   * Requires viewPager to be assigned, which onCreate does before calling this. It installs an
   * adapter over a snapshot of pages and links the tab strip to the pager with a
   * TabLayoutMediator.
   */
  public final void setupPager() {
    ViewPager2 pager = this.viewPager;
    if (pager == null) {
      NullChecks.throwUninitializedProperty("viewPager");
      throw null;
    }
    ArrayList pagesCopy = new ArrayList<>(this.pages);
    pager.setAdapter(new PagesAdapter(this, pagesCopy));
    TabLayout tabLayout = (TabLayout) this.findViewById(ViewIds.pagerTabsExecResponse);
    ViewPager2 tabPager = this.viewPager;
    if (tabPager == null) {
      NullChecks.throwUninitializedProperty("viewPager");
      throw null;
    }
    TabConfigLambda strategy = new TabConfigLambda(this, 9);
    new TabLayoutMediator(tabLayout, tabPager, strategy).attach();
  }

  /**
   * Width is always 95% of the screen width, so a 1080 px screen gives 1026 px. A null scale
   * leaves the height to the content; otherwise the height is scale times screen height, so 0.85
   * on a 2400 px screen gives 2040 px.
   */
  public final void resizeWindow(Double heightScale) {
    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
    Window window = this.getWindow();
    int width = (int) (displayMetrics.widthPixels * 0.95);
    int height;
    if (heightScale == null) {
      // wrap content
      height = -2;
    } else {
      double screenHeight = this.getResources().getDisplayMetrics().heightPixels;
      height = (int) (heightScale * screenHeight);
    }

    window.setLayout(width, height);
    // Only when an explicit height is applied does the pager's own layout height get set to 0.
    if (heightScale != null) {
      View pagerView = this.viewPager;
      if (pagerView == null) {
        NullChecks.throwUninitializedProperty("viewPager");
        throw null;
      }

      ViewGroup.LayoutParams params = pagerView.getLayoutParams();
      params.height = 0;
      pagerView = this.viewPager;
      if (pagerView == null) {
        NullChecks.throwUninitializedProperty("viewPager");
        throw null;
      }
      pagerView.setLayoutParams(params);
    }
  }

  // Size estimate of a response: its length plus 25 for every line break
  public static int measureResponse(String message) {
    // The length already counts each newline once, so every break weighs 26 in total.
    int length = message.length();
    int lineBreaks = 0;

    for (int index = 0; index < message.length(); ++index) {
      if (message.charAt(index) == '\n') {
        ++lineBreaks;
      }
    }

    // For "ab\ncd", the length is 5 and there is one break, so the result is 1 * 25 + 5 = 30.
    return lineBreaks * 25 + length;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Feature 1 is Window.FEATURE_NO_TITLE, and it is requested before setContentView because
    // window features must be set before content is added.
    this.getDelegate().requestWindowFeature(1);
    SupportActionBar supportActionBar = this.getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.hide();
    }

    ActionBar actionBar = this.getActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

    // A tap outside the dialog window finishes the activity.
    this.setFinishOnTouchOutside(true);
    this.setContentView(LayoutIds.dialog_exec_response);
    // Each lookup below is null-checked; if any is missing, onCreate returns with no content wired
    // up. If the manager resolved but the view did not, the listener is still registered.
    AppState appState = AndroidApp.AppStateRef.getState();
    if (appState != null) {
      DependencyScope scope = appState.scope;
      if (scope != null) {
        ResponseManager manager = (ResponseManager) scope.get(ResponseManager.class, null, false, null);
        if (manager != null) {
          this.responseManager = manager;
          // Registration happens only here; onStop and onDestroy undo it.
          manager.addListener(this);
          AppState viewState = AndroidApp.AppStateRef.getState();
          if (viewState != null) {
            DependencyScope viewScope = viewState.scope;
            if (viewScope != null) {
              ResponseView resolvedResponseView = (ResponseView) viewScope.get(ResponseView.class, null, false, null);
              if (resolvedResponseView != null) {
                responseView = resolvedResponseView;

                // A missing extra, malformed JSON or a null message makes this block throw, and
                // the catch logs the error and finishes the activity.
                try {
                  SocketExecutionResponse parsed = (SocketExecutionResponse) new JsonMapper()
                      .fromJson(this.getIntent().getStringExtra("INTENT_PHP_ENTRY"), TypeToken.get(SocketExecutionResponse.class));
                  this.phpResponse = parsed;
                  String message = parsed.getResponse();
                  this.responseWeight = measureResponse(message);
                } catch (Exception e) {
                  LoggingComponent appLogger = AndroidApp.AppStateRef.getState();
                  if (appLogger != null) {
                    appLogger.getLogger().log("e", e, "Failed to parse execution response from PHP");
                  }

                  this.finish();
                  return;
                }

                ((Button) this.findViewById(ViewIds.execResponseCloseButton)).setOnClickListener(new ClickListenerLambda(this, 9));
                // viewPager must be assigned before setupPager and resizeWindow dereference it.
                this.viewPager = (ViewPager2) this.findViewById(ViewIds.pagerExecResponse);

                SocketExecutionResponse response = this.phpResponse;
                if (response == null) {
                  NullChecks.throwUninitializedProperty("phpResponse");
                  throw null;
                }

                Number responseCode = response.getResponseCode();
                int code = responseCode.intValue();
                SocketExecutionResponse textResponse = this.phpResponse;
                if (textResponse == null) {
                  NullChecks.throwUninitializedProperty("phpResponse");
                  throw null;
                }

                String text = textResponse.getResponse();
                SocketExecutionResponse clientResponse = this.phpResponse;
                if (clientResponse == null) {
                  NullChecks.throwUninitializedProperty("phpResponse");
                  throw null;
                }

                String clientName = clientResponse.clientName;
                // The final flag marks a large response, using the same threshold of 700 that
                // decides the window height below.
                ResponsePageData page = new ResponsePageData(code, text, clientName, this.responseWeight > 700);
                this.pages.add(page);
                this.setupPager();
                // The window always starts at content height; a large response then overrides this
                // with 85% of the screen height.
                this.resizeWindow(null);
                if (this.responseWeight > 700) {
                  this.resizeWindow(0.85);
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    ResponseManager manager = this.responseManager;
    // Nothing is detached if onCreate never resolved a ResponseManager.
    if (manager != null) {
      manager.removeListener(this);
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Without the INTENT_PENDING_ENTRIES extra, the new intent has no effect here.
    String pendingEntries = intent.getStringExtra("INTENT_PENDING_ENTRIES");
    if (pendingEntries != null) {
      // The TypeToken subclass keeps the element type, so Gson builds SocketExecutionResponse
      // objects rather than untyped maps.
      TypeToken token = new ResponseDialog$onNewIntent$1$listType$1();
      Stream stream = Collection$_EL.stream((ArrayList) new JsonMapper().fromJsonType(pendingEntries, token.getType()));
      ResponseDialogLambda filter = new ResponseDialogLambda(this, 0);
      // Each parsed entry that passes the first ResponseDialogLambda is handed to the second
      // ResponseDialogLambda.
      Stream filtered = stream.filter(new PredicateAdapter(filter, 4));
      ResponseDialogLambda action = new ResponseDialogLambda(this, 1);
      filtered.forEach(new ConsumerAdapter(action, 9));
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // After onStop no more responses reach this dialog, because the class registers only in
    // onCreate.
    ResponseManager manager = this.responseManager;
    if (manager != null) {
      manager.removeListener(this);
    }
  }

  @Override
  public final synchronized void onExecutionResponse(SocketExecutionResponse response) {
    if (response != null) {
      long entryId = response.getEntryId();
      SocketExecutionResponse current = this.phpResponse;
      if (current == null) {
        NullChecks.throwUninitializedProperty("phpResponse");
        throw null;
      }
      // Responses for other entries are dropped; only the entry this dialog was opened for is
      // acted on.
      if (entryId == current.getEntryId()) {
        if (this.responseView == null) {
          NullChecks.throwUninitializedProperty("responseView");
          throw null;
        }
        ResponseView.vibrate(-1, 150L);
        // The update is posted to the main thread because the callback can arrive on another
        // thread and views may only be touched from the main thread.
        this.runOnUiThread(new RunnableLambda(this, response, 26));
      }
    }
  }

  static {
    new ResponseDialog.Companion(null);
  }

  public static final class Companion {
    public Companion(ConstructorMarker marker) {
    }
  }
}
