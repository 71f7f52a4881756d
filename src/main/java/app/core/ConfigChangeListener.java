/*
 * Consumer that turns one flag off on the target panel, but only while the panel is showing. Which
 * flag depends on kind: 0 hides the panel on a configuration change, 1 unpins it only for the
 * integer 80, 2 collapses it on a modal event, and any other kind disables it on a panel event.
 * target must be set before accept is called, because it is dereferenced on every path.
 */
package app.core;

import android.content.res.Configuration;

public final class ConfigChangeListener implements Consumer2 {
    public HostPanel target;
    public final int kind;

    public ConfigChangeListener(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        HostPanel hostPanel = this.target;
        switch (i) {
            case 0:
                // The configuration's contents are not read. Any change hides a showing panel.
                Configuration configuration = (Configuration) obj;
                if (hostPanel.isShowing()) {
                    hostPanel.setVisible(false);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                if (hostPanel.isShowing()) {
                    // Every integer other than 80 leaves the panel unchanged.
                    if (num.intValue() == 80) {
                        hostPanel.setPinned(false);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ModalEvent modalEvent = (ModalEvent) obj;
                if (hostPanel.isShowing()) {
                    boolean active = modalEvent.active;
                    hostPanel.setExpanded(false);
                    return;
                }
                return;
            default:
                PanelEvent panelEvent = (PanelEvent) obj;
                if (hostPanel.isShowing()) {
                    boolean active2 = panelEvent.active;
                    hostPanel.setEnabled(false);
                    return;
                }
                return;
        }
    }
}
