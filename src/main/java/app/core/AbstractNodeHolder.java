/*
 * Abstract base giving content-builder parts a readable and replaceable NodeLink.
 */
package app.core;

public abstract class AbstractNodeHolder implements ContentBuilderPart {
    public abstract NodeLink getNode();

    public abstract void setNode(NodeLink nodeLink);
}
