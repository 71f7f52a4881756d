/*
 * Invoke runs one of four bodies, picked by the kind given to the constructor. Before each call,
 * the caller must set target and index to the types that kind casts them to, and must pass the
 * matching receiver and param types. A mismatch throws ClassCastException. Kind 0 draws the name
 * of the Attribute at index as text. Kind 1 turns each animation entry into a keyframe or repeated
 * spec and returns them as a sequence, reversed from index when the flag holder is false. Kind 2
 * hands rendering to a ConfigSet. Any other kind draws an image with an alpha taken from a
 * FadeState.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public final class ContentLambda implements Lambda3 {
    public int index;
    public Object target;
    public final int kind;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver, Object param, Object flags) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ListenerList targetChannel = (ListenerList) this.target;
                int upper = this.index;
                RowLayoutScope scope = (RowLayoutScope) receiver;
                int flagBits = (Integer) flags;

                scope.getClass();
                ComposableOwnerImpl composer = (ComposableOwnerImpl) param;
                // The body is skipped only when bit 4 of the flags is set and bit 0 is clear. For
                // example, flags 16 gives 16, so the second argument is false. Flags 17 gives 17,
                // so it is true.
                if (composer.shouldExecute(flagBits & 1, (flagBits & 0x11) != 16)) {
                    final ComposeKey composeKey = ComposableCache.KEY;
                    // The list element at index is cast to Attribute, so index must lie inside the
                    // list.
                    String attrName = ((Attribute) targetChannel.get(upper)).getName();
                    attrName.getClass();
                    TextOverflowMode.Companion.getClass();
                    int overflow = TextOverflowMode.ELLIPSIS;
                    // Draws the attribute name at the size from ParcelReader.sp(14), with ellipsis
                    // overflow.
                    TextComposables.Text(attrName, null, 0L, ParcelReader.sp(14), null, null, 0L, null, 0L, overflow, false, 3, 0, null, null, composer, 3072, 3120, 120822);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                NodeFactory attrCache = (NodeFactory) this.target;
                int editItem = this.index;
                BooleanHolder isForward = (BooleanHolder) receiver;
                ComposableOwnerImpl composer = (ComposableOwnerImpl) param;

                ((Integer) flags).getClass();
                // Paired with endReplaceableGroup just before the sequence is returned.
                composer.startReplaceableGroup(431650961);
                final ComposeKey composeKey = ComposableCache.KEY;
                ArrayList items = attrCache.items;
                int size = items.size();
                // Sized to the entry count. Exactly one ValuePair is added per entry, in the
                // entries' order.
                ArrayList list = new ArrayList<>(size);
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    AnimationEntry entry = (AnimationEntry) items.get(i);
                    Integer key = entry.key;
                    int duration = entry.durationMillis;
                    KeyframeSource source = entry.keyframes;
                    KeyframeAnimation animation;
                    // Both accepted source shapes build the animation the same way. Any other
                    // source type throws a RuntimeException with the value in the message.
                    if (source instanceof KeyframeGroup) {
                        KeyframeGroup group = (KeyframeGroup) source;
                        KeyframeAnimation.Builder builder = new KeyframeAnimation.Builder();
                        builder.durationMillis = duration;
                        List frames = group.frames;
                        int frameCount = frames.size();
                        for (int j = 0; j < frameCount; j++) {
                            KeyframePoint point = (KeyframePoint) frames.get(j);
                            Object value = point.value;
                            // A keyframe time is fraction times duration, truncated to int. For
                            // example, 300 ms at fraction 0.5 gives 150, and at 0.333 it gives 99.
                            builder.at((int) (point.fraction * duration), value).easing = point.easing;
                        }
                        animation = new KeyframeAnimation(builder);
                    } else {
                        if (!(source instanceof KeyframeSequence)) {
                            String message = "Unexpected value type: " + source;
                            throw new RuntimeException(message);
                        }
                        KeyframeSequence sequenceSource = (KeyframeSequence) source;
                        KeyframeAnimation.Builder builder = new KeyframeAnimation.Builder();
                        builder.durationMillis = duration;
                        List frames = sequenceSource.frames;
                        int frameCount = frames.size();
                        for (int j = 0; j < frameCount; j++) {
                            KeyframePoint point = (KeyframePoint) frames.get(j);
                            Object value = point.value;
                            builder.at((int) (duration * point.fraction), value).easing = point.easing;
                        }
                        animation = new KeyframeAnimation(builder);
                    }
                    int iterations = entry.iterations;
                    Object spec;
                    // Zero keeps the plain keyframe animation with no repeat wrapper.
                    if (iterations == 0) {
                        spec = animation;
                    } else {
                        // -1 repete sem fim; os outros valores contam também a primeira execução
                        if (iterations == -1) {
                            iterations = Integer.MAX_VALUE;
                        } else {
                            // For example, a stored 2 becomes a repeat count of 3.
                            iterations++;
                        }
                        RepeatBehavior repeatMode = entry.repeatMode;
                        ParcelReader.prepare();
                        spec = new RepeatedAnimation(iterations, animation, repeatMode, 0L, null);
                    }
                    list.add(new ValuePair(key, spec));
                }
                ListSequence listSequence = new ListSequence();
                PlaybackSequence sequence = listSequence;
                listSequence.entries = list;
                // Orders the writes that fill the sequence before the reference is published to
                // other code.
                VarHandle.storeStoreFence();
                // The holder's value is unboxed, so a null value throws NullPointerException. When
                // the value is false, playback is wrapped to run in reverse, starting at
                // this.index.
                if (!(Boolean) isForward.value) {
                    ReverseSequence reversed = new ReverseSequence();
                    reversed.source = sequence;
                    reversed.startIndex = editItem;
                    VarHandle.storeStoreFence();
                    sequence = reversed;
                }
                final ComposeKey composeKey2 = ComposableCache.KEY;
                composer.endReplaceableGroup(false);
                return sequence;
            }
            case 2: {
                ConfigSet viewIndex = (ConfigSet) this.target;
                int pagerState = this.index;
                ColumnLayoutScope boxScope = (ColumnLayoutScope) receiver;
                ComposableOwnerImpl composer = (ComposableOwnerImpl) param;

                int paramInt = (Integer) flags;
                // When the caller gave no state for the scope, asks the composer. It sets 4 if the
                // scope changed and 2 if it did not.
                if ((paramInt & 6) == 0) {
                    paramInt |= composer.changed(boxScope) ? 4 : 2;
                }
                // 19 is bits 0, 1 and 4. The body is skipped only when the result is 18: bit 0
                // clear, scope marked unchanged, and bit 4 set.
                if (composer.shouldExecute(paramInt & 1, (paramInt & 19) != 18)) {
                    final ComposeKey composeKey3 = ComposableCache.KEY;
                    // Forwards only bits 1 to 3, which carry the scope's change state.
                    viewIndex.render(boxScope, pagerState, composer, paramInt & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                FadeState thisState = (FadeState) this.target;
                int stillQueue = this.index;
                ColumnLayoutScope query = (ColumnLayoutScope) receiver;
                int flagBits = (Integer) flags;

                query.getClass();
                ComposableOwnerImpl composer = (ComposableOwnerImpl) param;
                if (composer.shouldExecute(flagBits & 1, (flagBits & 0x11) != 16)) {
                    final ComposeKey composeKey4 = ComposableCache.KEY;
                    float alpha;
                    // In mode 1, alpha rises with index, for example 3 / 5 = 0.6. Every other mode
                    // gives 0, which is fully transparent.
                    if (thisState.mode == 1) {
                        alpha = stillQueue / 5.0f;
                        EasingPreset preset = EasingDefaults.DEFAULT;
                    } else {
                        EasingPreset preset = EasingDefaults.DEFAULT;
                        alpha = 0.0f;
                    }
                    ComposeImageHelper.Image(composer, AlphaModifiers.alpha(ComposeResources.Companion, alpha));
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
