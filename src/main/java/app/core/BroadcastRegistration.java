/*
 * Base for helpers that share two untyped slots, receiver and host, whose types depend on the
 * constructor used. The pairs are a ReceiverGroup with a ReceiverToken, a Context with a map
 * created on demand, or a BroadcastListener with a HostContext. register and unregister manage a
 * broadcast receiver built from the subclass filter. detach removes a token from its group, and
 * wrapMenuItem caches menu-item wrappers. Each method casts the slots, so calling one on an
 * instance built for another use can throw ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

public abstract class BroadcastRegistration {
    public Object receiver;
    public Object host;

    public BroadcastRegistration(ReceiverGroup receiverGroup, ReceiverToken receiverToken) {
        this.receiver = receiverGroup;
        this.host = receiverToken;
    }

    public void unregister() {
        BroadcastListener broadcastListener = (BroadcastListener) this.receiver;
        if (broadcastListener != null) {
            // An IllegalArgumentException from unregistering is swallowed, and the slot is cleared
            // either way. The next register then creates a fresh listener.
            try {
                ((HostContext) this.host).context.unregisterReceiver(broadcastListener);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }

    public void detach() {
        ReceiverGroup receiverGroup = (ReceiverGroup) this.receiver;
        ReceiverToken receiverToken = (ReceiverToken) this.host;
        // The group is released only when this token was present and was its last member.
        if (receiverGroup.members.remove(receiverToken) && receiverGroup.members.isEmpty()) {
            receiverGroup.release();
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (((MapBase) this.host) == null) {
                this.host = new MapBase();
            }
            MenuItem menuItem2 = (MenuItem) ((MapBase) this.host).get(supportMenuItem);
            // One wrapper is kept per SupportMenuItem, so repeated calls return the same object.
            // Other menu items are returned unchanged.
            if (menuItem2 == null) {
                menuItem2 = new MenuItemWrapper((Context) this.receiver, supportMenuItem);
                ((MapBase) this.host).put(supportMenuItem, menuItem2);
            }
            return menuItem2;
        }
        return menuItem;
    }

    public boolean isMatching() {
        ReceiverGroup receiverGroup = (ReceiverGroup) this.receiver;
        int type = TimeUnitNames.toType(receiverGroup.owner.mode);
        int i = receiverGroup.kind;
        // True when both types are equal, or when neither of them is 2.
        return type == i || (type != 2 && i != 2);
    }

    public void register() {
        // Unregistering first means repeated calls leave at most one registration. A filter with
        // no actions leaves nothing registered.
        unregister();
        IntentFilter buildFilter = buildFilter();
        if (buildFilter.countActions() != 0) {
            if (((BroadcastListener) this.receiver) == null) {
                this.receiver = new BroadcastListener(this, 0);
            }
            ((HostContext) this.host).context.registerReceiver((BroadcastListener) this.receiver, buildFilter);
        }
    }

    public BroadcastRegistration(Context context) {
        this.receiver = context;
    }

    public BroadcastRegistration(HostContext hostContext) {
        this.host = hostContext;
    }

    public abstract IntentFilter buildFilter();

    public abstract int getType();

    public abstract void onDispatch();
}
