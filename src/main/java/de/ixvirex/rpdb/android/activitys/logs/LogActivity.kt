/*
 * Shows the application's log as a table, newest entries first, filtered by level checkboxes and
 * an optional case-insensitive regex. Each control and toolbar item ends in a call to loadLogs,
 * usually on a new background thread. loadLogs reads the checked levels on the UI thread, parses
 * the log text into entries, and posts a rebuilt table back to the UI thread. The flags
 * watchEnabled, fullscreen and regexEnabled are shared between the menu handlers,
 * onPrepareOptionsMenu and loadLogs. The lifecycle callbacks add and remove the activity in
 * AndroidApp.activities while holding that collection's lock.
 */
package de.ixvirex.rpdb.android.activitys.logs

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.ixvirex.rpdb.android.AndroidApp
import de.ixvirex.rpdb.android.R
import de.ixvirex.rpdb.android.databinding.ActivityLogsBinding
import shared.ContextHelper
import shared.Core
import shared.LogFileProvider
import shared.LogListener
import shared.LogPaths
import shared.MessageHandler
import shared.Observer
import shared.ToolbarHelper
import shared.Translations
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.StringReader
import java.util.Locale
import java.util.Timer
import java.util.concurrent.FutureTask
import java.util.regex.Pattern
import kotlin.concurrent.schedule

class LogActivity : AppCompatActivity(), Observer {
  companion object {
    val NO_FLAGS = 0
  }

  private var reloadPending = false
  private var lastLoadTime = 0L
  private var logFile: File? = null
  private var cachedLog: String? = null

  private lateinit var binding: ActivityLogsBinding

  // injected
  private val logPaths: LogPaths = Core.get().logPaths
  private val logFileProvider: LogFileProvider =
      Core.get().injector.resolve(LogFileProvider::class.java, arrayOf("LogActivity"), false, null) as LogFileProvider
  private val logListener: LogListener =
      AndroidApp.State.component().injector.resolve(LogListener::class.java, null, false, null) as LogListener
  private val messages: MessageHandler =
      AndroidApp.State.component().injector.resolve(MessageHandler::class.java, null, false, null) as MessageHandler
  private var dimens = ToolbarHelper(this, this, R.id.toolbarLogs)

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ContextHelper.wrap(newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Setup UI
    binding = ActivityLogsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Paired with detachActivity in onDestroy.
    AndroidApp.State.component().attachActivity(applicationContext, this, binding.toolbarLogs.id)

    dimens = ToolbarHelper(this, this, R.id.toolbarLogs)
    this.findViewById<Toolbar>(R.id.toolbarLogs).apply {
      title = Translations.get("activity_logs_logs", false)
      setSupportActionBar(this)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    this.supportActionBar?.setHomeButtonEnabled(true)
    dimens.setup()

    // The path is joined by plain string concatenation, so directory() must already end with a
    // separator.
    logFile = File(logPaths.directory() + logPaths.fileName + ".log")

    // The first load runs on the Timer thread 50 ms after creation, which keeps file parsing off
    // the UI thread.
    Timer().schedule(50) {
      loadLogs(null)
    }

    // Every checkbox click reloads on a fresh thread; because loadLogs is synchronized,
    // overlapping clicks run one after another.
    for (view in arrayListOf(binding.chkLogsInfo, binding.chkLogsDebug, binding.chkLogsDebug, binding.chkLogsError, binding.chkLogsWarn)) {
      view.setOnClickListener { Thread { loadLogs(null) }.start() }
    }
    binding.btnLogsUpdate.setOnClickListener {
      Thread { loadLogs(null) }.start()
    }
    binding.chkLogsAutoUpdate.setOnClickListener {
      Thread { loadLogs(null) }.start()
    }
    // Toggles the regex filter, shows or hides its input field, and reloads so the change takes
    // effect.
    binding.btnUseRegex.setOnClickListener {
      regexEnabled = !regexEnabled
      binding.txtRegex.visibility = if (regexEnabled) View.VISIBLE else View.GONE
      Thread { loadLogs(null) }.start()
    }

    /////////////////////////
    // Callbacks
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // From API 33 the platform dispatcher is used; older versions use the AndroidX callback.
      // Both paths only finish the activity.
      onBackInvokedDispatcher.registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_OVERLAY,
          {
            finish()
          },
      )
    } else {
      onBackPressedDispatcher.addCallback(
          this,
          object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              finish()
            }
          },
      )
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.menu_toolbar_logs, menu)
    return true
  }

  override fun onDestroy() {
    AndroidApp.State.component().detachActivity(this)
    synchronized(AndroidApp.activities) {
      AndroidApp.activities.remove(this)
    }
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Leaves the watch view. The auto-update checkbox becomes visible again, and the log is
      // reloaded from the file.
      R.id.toolbarItemWatch -> {
        Thread {
          loadLogs(null)
        }.start()
        // This handler already runs on the UI thread, so the block runs at once, and the flag is
        // set before invalidateOptionsMenu reads it.
        runOnUiThread {
          watchEnabled = false
          binding.chkLogsAutoUpdate.visibility = View.VISIBLE
        }
      }
      R.id.toolbarItemPhone -> {
        Thread {
          // With a non-null cachedLog, loadLogs parses that string instead of the file; when it is
          // null, the file is read.
          loadLogs(cachedLog)
        }.start()
        runOnUiThread {
          watchEnabled = true
          binding.chkLogsAutoUpdate.visibility = View.GONE
        }
      }
      R.id.toolbarItemFullscreen -> {
        // Hides all filter controls and removes the table's margins. The flag also makes loadLogs
        // put date and time on a single line.
        fullscreen = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.gdLevels.visibility = View.GONE
        binding.btnLogsUpdate.visibility = View.GONE
        binding.btnUseRegex.visibility = View.GONE
        binding.txtRegex.visibility = View.GONE
        binding.chkLogsAutoUpdate.visibility = View.GONE
        val layoutParams = binding.tblLogsParent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        binding.tblLogsParent.layoutParams = layoutParams
        Thread {
          // Waits 500 ms on a background thread before reloading, so the table is rebuilt with the
          // dateTime format for the new mode.
          Thread.sleep(500)
          loadLogs(null)
        }.start()
      }
      R.id.toolbarItemFullscreenExit -> {
        fullscreen = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.gdLevels.visibility = View.VISIBLE
        binding.btnLogsUpdate.visibility = View.VISIBLE
        binding.btnUseRegex.visibility = View.VISIBLE
        binding.txtRegex.visibility = if (regexEnabled) View.VISIBLE else View.GONE
        binding.chkLogsAutoUpdate.visibility = if (watchEnabled) View.GONE else View.VISIBLE
        val layoutParams = binding.tblLogsParent.layoutParams as ViewGroup.MarginLayoutParams
        // Restores the normal margins: 12 dp left and right, 15 dp top, converted to pixels.
        layoutParams.setMargins(
          dimens.dpToPx(12),
          dimens.dpToPx(15),
          dimens.dpToPx(12),
          0,
        )
        binding.tblLogsParent.layoutParams = layoutParams
        Thread {
          Thread.sleep(500)
          loadLogs(null)
        }.start()
      }
      else -> finish()
    }
    // Makes onPrepareOptionsMenu run again, so the visible items match the updated flags.
    invalidateOptionsMenu()
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Each pair of items is mutually exclusive: exactly one item of each pair is visible.
    menu?.findItem(R.id.toolbarItemWatch)?.isVisible = watchEnabled
    menu?.findItem(R.id.toolbarItemPhone)?.isVisible = !watchEnabled
    menu?.findItem(R.id.toolbarItemFullscreen)?.isVisible = !fullscreen
    menu?.findItem(R.id.toolbarItemFullscreenExit)?.isVisible = fullscreen
    return super.onPrepareOptionsMenu(menu)
  }

  /**
   * These are written on the UI thread and read by loadLogs on worker threads.
   */
  @Volatile private var watchEnabled = false
  @Volatile private var fullscreen = false
  private var regexEnabled = false

  override fun onResume() {
    super.onResume()
    // Registration is done both here and in onStart; onPause removes the activity again.
    synchronized(AndroidApp.activities) {
      AndroidApp.activities.add(this)
    }
  }

  override fun onStart() {
    super.onStart()
    synchronized(AndroidApp.activities) {
      AndroidApp.activities.add(this)
    }
  }

  override fun onPause() {
    super.onPause()
    synchronized(AndroidApp.activities) {
      AndroidApp.activities.remove(this)
    }
  }

  /**
   * Parses either the log file or the given string into entries. A line of at least 78 characters
   * with '-' at index 4, ' ' at index 10 and ':' at index 13 starts a new entry; the lines that
   * follow are appended to it. Matching entries become four table cells each.
   */
  @Synchronized
  private fun loadLogs(log: String?) {
    // The selected levels are read on the UI thread
    val levels = ArrayList<String>()
    // Checkbox state is read on the UI thread. get() blocks until that read is done. When loadLogs
    // is called on the UI thread, runOnUiThread runs the task at once, so get() does not wait
    // forever.
    val task =
        FutureTask<Unit> {
          for (box in arrayListOf(binding.chkLogsDebug, binding.chkLogsError, binding.chkLogsInfo, binding.chkLogsWarn)) {
            if (box.isChecked) {
              levels.add(box.text.toString().uppercase(Locale.ROOT))
            }
          }
        }
    runOnUiThread(task)
    task.get()
    // With no level checked, the method returns and the table keeps whatever it showed before.
    if (levels.isEmpty()) {
      return
    }

    val logPattern =
        if (regexEnabled && binding.txtRegex.text.length > 0) {
          // An invalid expression shows a message and falls back to no filter, so all entries of
          // the chosen levels are shown.
          try {
            Pattern.compile(binding.txtRegex.text.toString(), Pattern.CASE_INSENSITIVE)
          } catch (e: Exception) {
            messages.show(Translations.get("activity_logs_regexInvalid", false))
            null
          }
        } else {
          null
        }

    try {
      val lines = ArrayList<String>()
      // A null argument means the current log file from logFileProvider is read.
      val fReader =
          if (log == null) {
            BufferedReader(FileReader(logFileProvider.currentLogFile()))
          } else {
            BufferedReader(StringReader(log))
          }
      val message = StringBuffer()
      // These hold the header fields of the entry being built. They are replaced only when the
      // next header arrives. Lines before the first header form an entry with empty fields.
      var (dateTime, level, origin, extra) = listOf("", "", "", "")
      var ignore = false
      var line: String?
      fReader.use { do {
        line = fReader.readLine()
        // A new entry starts with a line like "yyyy-MM-dd HH:mm..."
        val isHeader = line != null && line.length > 77 && line[4] == '-' && line[10] == ' ' && line[13] == ':'
        // A new header closes the entry that was being built, so the previous entry is stored
        // before the new header is parsed.
        if (message.length > 0 && isHeader) {
          val entry = message.toString()
          // A pattern that matches either the message text or the origin keeps the entry.
          if (logPattern == null || logPattern.matcher(entry).find() || logPattern.matcher(origin).find()) {
            lines.addAll(arrayListOf(entry, origin, level, dateTime))
          }
          message.setLength(0)
        }
        if (isHeader) {
          // Fixed columns: characters 0–9 hold the date and 10–18 the time; the level is at 25–29,
          // the origin at 50–72, and the message from 78 on.
          val header = line!!
          dateTime =
              header.substring(0, 10).trim { it <= ' ' } +
                  (if (fullscreen) " " else "\n  ") +
                  header.substring(10, 19).trim { it <= ' ' }
          level = header.substring(25, 30).trim { it <= ' ' }
          origin = header.substring(50, 73)
          val text = header.substring(78).trim { it <= ' ' }
          val selected = levels.contains(level.uppercase(Locale.ROOT))
          // Continuation lines of an entry whose level is not checked are dropped through this
          // flag.
          ignore = !selected
          if (selected) {
            message.append(text)
          }
        }
        // Blank continuation lines are skipped. The rest are trimmed and joined with newlines.
        if (!isHeader && !ignore && line != null && !line.isBlank()) {
          if (message.length > 0) {
            message.append("\n")
          }
          message.append(line.trim { it <= ' ' })
        }
      } while (line != null) }
      // The loop ends on a null line, which is never a header, so the last entry is stored here.
      if (message.length > 0) {
        val entry = message.toString()
        if (logPattern == null || logPattern.matcher(entry).find() || logPattern.matcher(origin).find()) {
          lines.addAll(arrayListOf(entry, origin, level, dateTime))
        }
      }

      // Newest entries first, at most 1200 cells
      val cleanedLines = lines.reversed().filterIndexed { index, _ -> index < 1200 }

      // The list was reversed, so each entry's cells arrive as dateTime, level, origin, entry,
      // newest entry first. The limit of 1200 cells equals 300 entries. The table is cleared and
      // refilled with one TextView per cell.
      runOnUiThread {
        binding.tblLogs.removeAllViews()
        for (cell in cleanedLines) {
          binding.tblLogs.addView(TextView(this).apply { text = cell })
        }
      }
    } catch (e: Exception) {
      // A read or parse error is only logged, and the table is left unchanged.
      Core.get().logger().error("e", e)
    }
  }
}
