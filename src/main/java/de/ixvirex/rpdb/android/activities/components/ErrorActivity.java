package de.ixvirex.rpdb.android.activities.components;

import android.os.Bundle;

import java.lang.invoke.VarHandle;

import app.core.ContentBlock;
import app.core.ContentHost;
import app.core.DefaultArgsMarker;
import app.core.ErrorContent;
import app.core.EventQueue;
import app.core.Startup;

/**
 * Shows the string extra "MESSAGE".
 */
public final class ErrorActivity extends EventQueue {
	public static final int NO_FLAGS = 0;

	static {
		new Companion(null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Startup.Companion.install(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		// getStringExtra returns null when the extra is absent. That null is passed to the content
		// unchanged.
		String message = getIntent().getStringExtra("MESSAGE");

		ErrorContent content = new ErrorContent(0);
		content.message = message;
		VarHandle.storeStoreFence();
		ContentHost.setContent(this, new ContentBlock(659898823, true, content));
	}

	public static final class Companion {
		public Companion(DefaultArgsMarker marker) {
		}
	}
}
