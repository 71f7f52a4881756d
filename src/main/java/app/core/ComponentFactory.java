/*
 * Returns a new object picked by a fixed integer, so one class can act as many separate suppliers.
 * Selector 0 gives a plain list, and 1 to 3 give synchronized lists. Selectors 4 to 17 call static
 * methods on JoranConfigurator, and 18 to 28 construct logback Joran actions. Any other value
 * yields an import action.
 */
package app.core;

import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.action.AppenderAction;
import ch.qos.logback.core.joran.action.AppenderRefAction;
import ch.qos.logback.core.joran.action.ImplicitModelAction;
import ch.qos.logback.core.joran.action.ImportAction;
import ch.qos.logback.core.joran.action.NewRuleAction;
import ch.qos.logback.core.joran.action.ParamAction;
import ch.qos.logback.core.joran.action.PropertyAction;
import ch.qos.logback.core.joran.action.SiftAction;
import ch.qos.logback.core.joran.action.StatusListenerAction;
import ch.qos.logback.core.joran.conditional.ElseAction;
import ch.qos.logback.core.joran.conditional.IfAction;
import ch.qos.logback.core.joran.conditional.ThenAction;
import de.ixvirex.rpdb.shared.persistence.EntryStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;

public final class ComponentFactory implements Supplier {
	/**
	 * Set once at construction, so every get call on one instance takes the same branch.
	 */
	public final int selector;

	public ComponentFactory(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object get() {
		// Values above 28 and negative values both fall to the default branch.
		switch (selector) {
			case 0:
				return new ArrayList();
			case 1:
				{
					int mode = EntryStore.MODE_OFFLINE;
					return Collections.synchronizedList(new ArrayList());
				}
			case 2:
				return Collections.synchronizedList(new ArrayList());
			case 3:
				return Collections.synchronizedList(new ArrayList());
			case 4:
				// Cases 4 to 17 return whatever the matching JoranConfigurator static method
				// returns.
				return JoranConfigurator.b();
			case 5:
				return JoranConfigurator.l0();
			case 6:
				return JoranConfigurator.l();
			case 7:
				return JoranConfigurator.o0();
			case 8:
				return JoranConfigurator.q0();
			case 9:
				return JoranConfigurator.H();
			case 10:
				return JoranConfigurator.x();
			case 11:
				return JoranConfigurator.s();
			case 12:
				return JoranConfigurator.g();
			case 13:
				return JoranConfigurator.u();
			case 14:
				return JoranConfigurator.y();
			case 15:
				return JoranConfigurator.W();
			case 16:
				return JoranConfigurator.p0();
			case 17:
				return JoranConfigurator.J();
			case 18:
				// Cases 18 to 28 build a new logback Joran action on every call.
				return new ImplicitModelAction();
			case 19:
				return new PropertyAction();
			case 20:
				return new StatusListenerAction();
			case 21:
				return new AppenderAction();
			case 22:
				return new AppenderRefAction();
			case 23:
				return new NewRuleAction();
			case 24:
				return new ParamAction();
			case 25:
				return new IfAction();
			case 26:
				return new ThenAction();
			case 27:
				return new ElseAction();
			case 28:
				return new SiftAction();
			default:
				return new ImportAction();
		}
	}
}
