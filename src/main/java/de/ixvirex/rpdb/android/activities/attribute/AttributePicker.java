/*
 * Shows an attribute picker screen. onCreate installs the splash screen, applies the device
 * default theme, registers a back callback that targets this activity, and resolves a
 * ProfileManager, an AttributeController and a WearOsConfiguration from the app-wide injector into
 * public fields. When the launching intent carries an ATTRIBUTE_ID, the controller's provider
 * looks that attribute up and stores it in a shared holder. PickerContent then receives the
 * activity and that holder and becomes the Compose content.
 */
package de.ixvirex.rpdb.android.activities.attribute;

import androidx.activity.ComponentActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import de.ixvirex.rpdb.android.AppHolder;
import de.ixvirex.rpdb.android.shared.models.WearOsConfiguration;

import java.lang.invoke.VarHandle;

import app.core.AppComponent;
import app.core.BackCallback;
import app.core.AttributeController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.core.PickerContent;
import app.core.ProfileManager;

public final class AttributePicker extends ComponentActivity {

	public static final int NO_FLAGS = 0;
	
	public AttributeController attributeController;
	public ProfileManager pickerViewModel;
	public WearOsConfiguration wearOsConfiguration;

	static {
		new Companion(null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The splash screen is installed before super.onCreate, which is the order the splash
		// screen library needs.
		SplashScreen.Companion.installSplashScreen(this);
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_DeviceDefault);

		// getOnBackInvokedDispatcher exists from Android 13 (API 33), so this path needs that
		// level; PRIORITY_OVERLAY puts the callback ahead of default-priority callbacks.
		OnBackInvokedDispatcher dispatcher = getOnBackInvokedDispatcher();
		BackCallback callback = new BackCallback(1);
		// The target is set before registration, and the fence keeps that write ordered before the
		// callback is handed to the dispatcher.
		callback.target = this;
		VarHandle.storeStoreFence();
		dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);

		AppComponent controller1 = AppHolder.Companion.getController();
		// Each cast throws ClassCastException if the injector yields an object of another type.
		Object resolved1 = controller1.injector.resolve(ProfileManager.class, null, false, null);
		pickerViewModel = (ProfileManager) resolved1;
		
		AppComponent controller2 = AppHolder.Companion.getController();
		Object resolved2 = controller2.injector.resolve(AttributeController.class, null, false, null);
		attributeController = (AttributeController) resolved2;
		
		AppComponent controller3 = AppHolder.Companion.getController();
		Object resolved3 = controller3.injector.resolve(WearOsConfiguration.class, null, false, null);
		wearOsConfiguration = (WearOsConfiguration) resolved3;

		// The holder is shared with PickerContent, so an attribute looked up below reaches the
		// Compose content.
		Ref.ObjectRef state = new Ref.ObjectRef();
		// -1 is the "no attribute" default. When the extra is absent, state.element is never
		// assigned and the picker gets the holder as created.
		long attributeId = getIntent().getLongExtra("ATTRIBUTE_ID", -1);

		if (attributeId != -1) {
			AttributeController attributeController = this.attributeController;
			if (attributeController == null)
				Intrinsics.throwUninitializedPropertyAccessException("attributeController");
			
			state.element = attributeController.getProvider().findAttribute(attributeId);
		}

		PickerContent arguments = new PickerContent(0);
		arguments.activity = this;
		arguments.state = state;
		VarHandle.storeStoreFence();
		ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1602140625, true, arguments));
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
