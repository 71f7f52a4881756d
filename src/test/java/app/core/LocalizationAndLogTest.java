/*
 * Robolectric tests of German translation lookup and of the file logger. The first test puts two
 * TranslationService bundles and a locale into LocalizedStrings' static state, checks translated
 * texts, messages and a toast, and resets that state in finally. The second test points
 * Logger2.logDirectory at a temporary folder, logs two lines and reads the log file back.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;
import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalizationAndLogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void germanTextsComeFromTheRegisteredBundlesInOrder() {
        // services is static, so earlier contents are cleared before the bundles are added, and
        // finally clears them again.
        LocalizedStrings.services.clear();
        LocalizedStrings.services.add(new TranslationService("translation.wear"));
        LocalizedStrings.services.add(new TranslationService("translation.android_shared"));
        LocalizedStrings.locale = LocaleConfig.GERMAN;
        try {
            assertEquals("Montag", LocalizedStrings.translate("weekday_mo", true));
            assertEquals("Du darfst keine Einträge des Attributs Licht löschen",
                    LocalizedStrings.get("entry_bulk_delete_forbidden", false, "Licht"));
            // DatabaseInfo's message for NO_URL is looked up through the same static locale and
            // bundles.
            assertEquals("Keine Server-URL gesetzt. Bitte anmelden", new DatabaseInfo(AuthType.NO_URL).getMessage());
            // An unknown key comes back unchanged, so a missing translation shows the key instead
            // of failing.
            assertEquals("no_such_key", LocalizedStrings.get("no_such_key", false));

            // Saving an entry without a time is refused with a text, not with the key.
            MessageView view = new MessageView();
            // MessageView shows toasts through an attached activity, and a fully set-up
            // Robolectric activity serves as one.
            view.activity = Robolectric.buildActivity(Activity.class).setup().get();
            Injector injector = new Injector(null);
            injector.register(MessageView.class, view);
            injector.register(EntryStore.class, new EntryStore());
            injector.register(SyncState.class, new WearOsSettingsProvider(new WearOsConfiguration()));
            Entry coffee = new Entry();
            coffee.setAttribute(new Attribute(3L, "Coffee"));
            // The entry has an attribute but no time. The assert expects validateEntry to return
            // true for it, and the refusal is seen only as the toast.
            assertTrue(EntryController.validateEntry((EntryController) injector.resolve(EntryController.class, null, true, null), coffee));
            // The toast is posted to the main looper, which must be idled before the latest toast
            // can be read.
            ShadowLooper.idleMainLooper();
            assertEquals("Bitte eine Zeit für den Eintrag festlegen", ShadowToast.getTextOfLatestToast());
        } finally {
            LocalizedStrings.locale = null;
            LocalizedStrings.services.clear();
        }
    }

    @Test
    public void logLinesAreFormattedAndAppendedToTheLogFile() throws Exception {
        Logger2.logDirectory = folder.getRoot();
        try {
            Logger2 logger = new Logger2("Test");
            // {0} and {1} are placeholders; the expected line shows 'Licht' and 7 put in their
            // place.
            logger.log("w", "Couldn't find attribute '{0}' (#{1})", "Licht", 7);
            logger.log("e", new IllegalStateException("broken"), "Failed");

            File file = logger.getLogFile();
            String content = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            assertTrue(content, content.contains(" w [Test] Couldn't find attribute 'Licht' (#7)\n"));
            // The exception follows the message on the next line, starting with its class name and
            // message.
            assertTrue(content, content.contains(" e [Test] Failed\njava.lang.IllegalStateException: broken"));
        } finally {
            // logDirectory is static, so it is reset even when an assertion fails.
            Logger2.logDirectory = null;
        }
    }
}
