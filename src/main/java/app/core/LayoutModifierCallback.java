/*
 * Insets animation callback for a ComposeHostView. Progress updates go to the view's inset
 * handling, and at animation start the bounds are shrunk by how far the root layout node sits from
 * each edge of its root.
 */
package app.core;

import java.util.List;

public final class LayoutModifierCallback extends InsetsAnimation.Callback {

    public final ComposeHostView view;

    public LayoutModifierCallback(ComposeHostView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final WindowInsetsState onProgress(WindowInsetsState node, List ignored) {
        HostViewCompanion companion = ComposeHostView.companion;
        return this.view.applyInsets(node);
    }

    @Override
    public final InsetsAnimation.Bounds onStart(InsetsAnimation animation, InsetsAnimation.Bounds bounds) {
        NodeCoordinator coordinator = this.view.root.nodes.coordinator;
        // Bounds are adjusted only while the node chain is attached; otherwise the platform bounds
        // pass through unchanged.
        if (coordinator.tailNode.attached) {
            long position = OffsetMath.round(CoordinatesUtil.positionInRoot(coordinator));
            IntOffsetFactory factory = IntOffsets.factory;
            // Offsets pack x in the high 32 bits and y in the low 32, and a negative distance on
            // any side is clamped to zero.
            int left = (int) (position >> 32);
            int bottom = 0;
            if (left < 0) {
                left = 0;
            }
            int top = (int) (position & 0xffffffffL);
            if (top < 0) {
                top = 0;
            }
            long rootSize = CoordinatesUtil.findRoot(coordinator).getSize();
            int rootHeight = (int) (rootSize & 0xffffffffL);
            long size = coordinator.measuredSize;
            // bottom-right corner of this node in root coordinates
            long corner = OffsetMath.round(coordinator.localToRoot((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                    | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL));
            // Example: a 1080x2400 root with the node at (0,100) and its corner at (1080,2100)
            // gives left 0, top 100, right 0 and bottom 300.
            int right = (int) (rootSize >> 32) - (int) (corner >> 32);
            if (right < 0) {
                right = 0;
            }
            int remaining = rootHeight - (int) (corner & 0xffffffffL);
            if (remaining >= 0) {
                bottom = remaining;
            }
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                return new InsetsAnimation.Bounds(ComposeHostView.insetBounds(bounds.lowerBound, left, top, right, bottom),
                        ComposeHostView.insetBounds(bounds.upperBound, left, top, right, bottom));
            }
        }
        return bounds;
    }
}
