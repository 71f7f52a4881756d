/*
 * Immutable row value holding its contents and a vertical-alignment handler. toProto builds a
 * fresh proto from the contents, and toString lists each cell plus the optional alignment, width,
 * height and modifiers.
 */
package app.core;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TableRow implements TableRowBase {
    public final RowContents contents;
    public final OnClickHandler verticalAlignment;

    public TableRow(RowContents contents, OnClickHandler verticalAlignment) {
        this.contents = contents;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final OnClickHandler getVerticalAlignment() {
        return this.verticalAlignment;
    }

    @Override
    public final TableRowProto toProto() {
        ContentBase builder = TableRowProto.newBuilder();
        builder.clearFields();
        // The contents are set on the builder's instance before build, so the built proto carries
        // them.
        TableRowProto.setContents((TableRowProto) builder.instance, this.contents);
        return (TableRowProto) builder.build();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Row{contents=");
        ArrayList arrayList = new ArrayList<>();
        RowContents contents = this.contents;
        Iterator it = contents.getContentsList().iterator();
        while (it.hasNext()) {
            // Each cell is turned into a string, and the resulting list is appended as a read-only
            // list.
            arrayList.add(Errors.describe((TableRowProto) it.next()));
        }
        StringBuilder sb2 = builder.append(Collections.unmodifiableList(arrayList)).append(", verticalAlignment=");
        // Optional fields print as null when absent; for example, a row without a width gives
        // "width=null".
        boolean z = contents.hasVerticalAlignment();
        ModifierFormat modifiers = null;
        StyleProp of;
        if (z) {
            VerticalAlignment alignment = contents.getVerticalAlignment();
            of = new StyleProp(17);
            of.value = alignment;
            VarHandle.storeStoreFence();
        } else {
            of = null;
        }
        StringBuilder sb3 = sb2.append(of).append(", width=");
        RowWidth width = contents.hasWidth() ? NumberFormats.format(contents.getWidth()) : null;
        StringBuilder sb4 = sb3.append(width).append(", height=");
        RowWidth height = contents.hasHeight() ? NumberFormats.format(contents.getHeight()) : null;
        StringBuilder sb5 = sb4.append(height).append(", modifiers=");
        if (contents.hasModifiers()) {
            modifiers = ModifierFormat.format(contents.getModifiers());
        }
        StringBuilder sb6 = sb5.append(modifiers).append("}");
        return sb6.toString();
    }
}
