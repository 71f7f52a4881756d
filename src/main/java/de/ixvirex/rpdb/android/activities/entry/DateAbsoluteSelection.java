package de.ixvirex.rpdb.android.activities.entry;

import android.os.Bundle;

import java.lang.invoke.VarHandle;
import java.time.LocalDateTime;

import app.core.ContentBlock;
import app.core.ContentHost;
import app.core.DateContent;
import app.core.DefaultArgsMarker;
import app.core.EventQueue;
import app.core.NodeHolder;
import app.core.StringFormatter;
import app.core.Startup;
import de.ixvirex.rpdb.android.AppHolder;

public final class DateAbsoluteSelection extends EventQueue {

	public static final int NO_FLAGS = 0;

	static {
		new Companion(null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Startup.Companion.install(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		NodeHolder newDate = new NodeHolder();
		// Default when no usable date is passed. Only seconds are cleared, not nanoseconds:
		// 10:15:42.123 becomes 10:15:00.123.
		newDate.value = LocalDateTime.now().withSecond(0);

		String preDate = getIntent().getStringExtra("INTENT_PRE_DATE_SELECTION");
		if (preDate != null) {
			// Expects ISO local date-time text, as LocalDateTime.toString writes it. On a parse
			// failure the error is logged and the default above is kept.
			try {
				newDate.value = LocalDateTime.parse(preDate);
			} catch (Exception e) {
				AppHolder.Companion.getController().getLogger().error(e, "e", StringFormatter.format("Failed to parse provided date '", preDate, "'"));
			}
		}

		// Page 0 is shown when the extra is absent.
		int initialPage = getIntent().getIntExtra("INTENT_INITIAL_PAGE", 0);
		DateContent content = new DateContent(0);
		content.holder = newDate;
		content.initialPage = initialPage;
		content.activity = this;
		VarHandle.storeStoreFence();
		ContentHost.setContent(this, new ContentBlock(-1368269211, true, content));
	}

	public static final class Companion {
		public Companion(DefaultArgsMarker marker) {
		}
	}
}
