/*
 * Appends modifier elements to a NodeChain: one that runs a given block, and a graphics layer
 * whose arguments can each be replaced by a default. Both methods build the element fully, issue a
 * store-store fence, then pass it to NodeChain.then, so the field writes are ordered before the
 * element is handed on.
 */
package app.core;

import java.lang.invoke.VarHandle;

public abstract class GraphicsLayerKt {
    public static LayerHolder defaultLayer;

    public static final NodeChain applyModifier(NodeChain nodeChain, OneArgFunction block) {
        ApplyModifier applyModifier = new ApplyModifier();
        applyModifier.block = block;
        VarHandle.storeStoreFence();
        return nodeChain.then(applyModifier);
    }

    /**
     * Each set bit in defaultsMask replaces the caller's argument with a default. For example,
     * mask 2052 (4 | 2048) gives scaleX 1.0 and RectangleShape, while elevation, origin and colors
     * stay as passed; clip has no mask bit.
     */
    public static NodeChain graphicsLayer(NodeChain nodeChain, float scaleX, float shadowElevation, long transformOrigin, LayerShape shape, boolean clip, long ambientShadowColor, long spotShadowColor, int compositingStrategy, int defaultsMask) {
        float resolvedScaleX = (defaultsMask & 4) != 0 ? 1.0f : scaleX;
        float resolvedElevation = (defaultsMask & 32) != 0 ? 0.0f : shadowElevation;
        long resolvedOrigin = (defaultsMask & 1024) != 0 ? LayerDefaults.DEFAULT_TRANSFORM_ORIGIN : transformOrigin;
        LayerShape resolvedShape = (defaultsMask & 2048) != 0 ? BasicShapes.RectangleShape : shape;
        long resolvedAmbient = (defaultsMask & 16384) != 0 ? ShadowDefaults.DEFAULT_COLOR : ambientShadowColor;
        long resolvedSpot = (defaultsMask & 32768) != 0 ? ShadowDefaults.DEFAULT_COLOR : spotShadowColor;
        if ((defaultsMask & 65536) != 0) {
            BlendDefaults.INSTANCE.getClass();
        }
        if ((defaultsMask & 131072) != 0) {
            CompositingDefaults.INSTANCE.getClass();
            compositingStrategy = CompositingDefaults.Auto;
        }
        LayerOutsets.Companion.getClass();
        LayerOutsets layerOutsets = LayerOutsets.ZERO;
        // Alpha, scaleY, translations and rotations are always fixed at 1 or 0, camera distance at
        // 8, and render effect and outline at null, whatever the arguments.
        LayerElement layerElement = new LayerElement();
        layerElement.alpha = 1.0f;
        layerElement.scaleY = 1.0f;
        layerElement.scaleX = resolvedScaleX;
        layerElement.translationX = 0.0f;
        layerElement.translationY = 0.0f;
        layerElement.shadowElevation = resolvedElevation;
        layerElement.rotationX = 0.0f;
        layerElement.rotationY = 0.0f;
        layerElement.rotationZ = 0.0f;
        layerElement.cameraDistance = 8.0f;
        layerElement.transformOrigin = resolvedOrigin;
        layerElement.shape = resolvedShape;
        layerElement.clip = clip;
        layerElement.renderEffect = null;
        layerElement.ambientShadowColor = resolvedAmbient;
        layerElement.spotShadowColor = resolvedSpot;
        layerElement.mode = 0;
        layerElement.compositingStrategy = compositingStrategy;
        layerElement.outline = null;
        layerElement.layerOutsets = layerOutsets;
        VarHandle.storeStoreFence();
        return nodeChain.then(layerElement);
    }
}
