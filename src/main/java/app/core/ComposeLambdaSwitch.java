/*
 * One two-argument function object whose behaviour is picked by switching_field, fixed at
 * construction, so each index acts as a separate function sharing one class. Indices 0 to 2 join
 * items into comma-separated text; 3 to 15 and 24 are composable bodies taking an owner and an int
 * flag set; 16 to 19 write properties onto a layout node; 20 to 23 fold coroutine context
 * elements; 25 to 27 compare sizes or extract selection data; 28 subtracts and any other index
 * adds two floats. Every case casts p1 and p2 to the types its index expects, so a mismatched
 * argument throws ClassCastException.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.models.Profile;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Map;

public final class ComposeLambdaSwitch implements Lambda2 {
    /**
     * Selects the branch of invoke; it is final, so one instance always runs the same case.
     */
    public final int switching_field;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // These locals are shared by several cases: the empty-slot sentinel for remembered values,
        // the empty modifier for the buttons, the null returned when nothing is selected, and the
        // unit result of the composable and setter cases.
        int i = this.switching_field;
        EmptySlot emptySlot = SlotDefaults.EMPTY;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        Map noSelection = null;
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                String acc = (String) p1;
                KeyedItem next = (KeyedItem) p2;
                // The getClass calls only force a NullPointerException on a null accumulator or
                // item.
                acc.getClass();
                next.getClass();
                // An empty accumulator yields the item alone, so no leading separator appears:
                // folding A then B over "" gives "A", then "A, B".
                if (acc.length() == 0) {
                    return next.toString();
                }
                return acc + ", " + next;
            // Same joining rule as case 0, applied to modifier elements.
            case 1:
                String acc2 = (String) p1;
                ModifierElement next2 = (ModifierElement) p2;
                acc2.getClass();
                next2.getClass();
                if (acc2.length() == 0) {
                    return next2.toString();
                }
                return acc2 + ", " + next2;
            case 2:
                StringBuilder sb = (StringBuilder) p1;
                ContentBuilderPart content = (ContentBuilderPart) p2;
                // A separator is added only once the builder holds more than one character, so a
                // builder with zero or one character receives the first item directly; with "["
                // already present, appending A then B gives "[A" and then "[A, B".
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                return sb.append(content);
            case 3:
                ComposableOwner composableOwner = (ComposableOwner) p1;
                int intValue = ((Integer) p2).intValue();
                ArcAnchorLayout arcAnchorLayout = ArcAnchorLayout.INSTANCE;
                ComposableOwnerImpl ownerImpl = (ComposableOwnerImpl) composableOwner;
                // The low bit of the flag set and whether its two low bits equal 2 are passed to
                // shouldExecute: flag 3 passes (1, true), flag 2 passes (0, false). When it
                // returns false the group's content is skipped with skipToGroupEnd instead of
                // being emitted; the same test guards every composable case below.
                if (ownerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ComposeKey composeKey = ComposableCache.KEY;
                    // Draws an icon with null and zero arguments apart from the owner; the
                    // trailing numbers are passed through as given.
                    ComposeImageHelper.drawIcon(null, null, 0.0f, 0L, null, null, null, ownerImpl, 0, 127);
                } else {
                    ownerImpl.skipToGroupEnd();
                }
                return unit;
            case 4:
                ComposableOwner composableOwner2 = (ComposableOwner) p1;
                int intValue2 = ((Integer) p2).intValue();
                ArcAnchorLayoutLarge arcAnchorLayoutLarge = ArcAnchorLayoutLarge.INSTANCE;
                Long id2 = 2L;
                ComposableOwnerImpl ownerImpl2 = (ComposableOwnerImpl) composableOwner2;
                if (ownerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ComposeKey composeKey1 = ComposableCache.KEY;
                    ProfileManager.companion.getClass();
                    // Builds a sample manager: two profiles, the first linked to attribute ids 0
                    // and 1 and the second to id 2, then five attributes with ids 0 to 4, three of
                    // them given an icon.
                    ProfileManager profileManager = new ProfileManager();
                    Long id0 = Long.valueOf(0L);
                    Long id1 = Long.valueOf(1L);
                    Profile firstProfile = new Profile(1L, "Profile 1", 0, CoroutineLauncher.listOf(new Long[]{id0, id1}));
                    ObservableList profiles = profileManager.profiles;
                    profiles.add(firstProfile);
                    profiles.add(new Profile(2L, "Another one", 2, CoroutineLauncher.singletonListOf(id2)));
                    Attribute firstAttribute = new Attribute(id0, "First attribute");
                    firstAttribute.setIcon("dummy");
                    ArrayList attributes = profileManager.attributes;
                    attributes.add(firstAttribute);
                    attributes.add(new Attribute(id1, "Mario is back"));
                    Attribute shorts = new Attribute(id2, "Shorts");
                    shorts.setIcon("dummy");
                    attributes.add(shorts);
                    Attribute another = new Attribute(Long.valueOf(3L), "Another");
                    another.setIcon("dummy");
                    attributes.add(another);
                    attributes.add(new Attribute(Long.valueOf(4L), "With it's friend"));
                    // The grid gets every attribute added so far, so it holds the same five
                    // entries as the attributes list.
                    profileManager.gridAttributes.addAll(attributes);
                    // The selected attribute reuses id 2 of "Shorts" under a different name.
                    Attribute selected = new Attribute(id2, "dd");
                    // rememberedValue returns the EMPTY sentinel on the first run; only then is a
                    // new DispatchAction created and stored, so later runs pass the same callback
                    // object.
                    Object remembered = ownerImpl2.rememberedValue();
                    if (remembered == emptySlot) {
                        remembered = new DispatchAction(13);
                        ownerImpl2.updateRememberedValue(remembered);
                    }
                    ComposeUtils.ShowDialogContent(true, profileManager, selected, (Lambda1) remembered, ownerImpl2, 3078);
                } else {
                    ownerImpl2.skipToGroupEnd();
                }
                return unit;
            case 5:
                ComposableOwner composableOwner4 = (ComposableOwner) p1;
                int intValue3 = ((Integer) p2).intValue();
                PreviewCard previewCard = PreviewCard.INSTANCE;
                ComposableOwnerImpl ownerImpl4 = (ComposableOwnerImpl) composableOwner4;
                if (ownerImpl4.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Cases 5, 6, 8, 11, 12, 13, 14 and 15 only read the cache key when allowed to
                    // run, so they emit nothing; their else branch still skips the group.
                    ComposeKey composeKey2 = ComposableCache.KEY;
                } else {
                    ownerImpl4.skipToGroupEnd();
                }
                return unit;
            case 6:
                ComposableOwner composableOwner5 = (ComposableOwner) p1;
                int intValue4 = ((Integer) p2).intValue();
                PreviewCard previewCard2 = PreviewCard.INSTANCE;
                ComposableOwnerImpl ownerImpl5 = (ComposableOwnerImpl) composableOwner5;
                if (ownerImpl5.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    ComposeKey composeKey3 = ComposableCache.KEY;
                } else {
                    ownerImpl5.skipToGroupEnd();
                }
                return unit;
            case 7:
                ComposableOwner composableOwner6 = (ComposableOwner) p1;
                int intValue5 = ((Integer) p2).intValue();
                DateTimePreview dateTimePreview = DateTimePreview.INSTANCE;
                ComposableOwnerImpl ownerImpl6 = (ComposableOwnerImpl) composableOwner6;
                if (ownerImpl6.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    ComposeKey composeKey4 = ComposableCache.KEY;
                    // The current local time is read on each run, while the callback passed with
                    // it is remembered once as in case 4.
                    LocalDateTime now = LocalDateTime.now();
                    now.getClass();
                    Object remembered2 = ownerImpl6.rememberedValue();
                    if (remembered2 == emptySlot) {
                        remembered2 = new DispatchAction(14);
                        ownerImpl6.updateRememberedValue(remembered2);
                    }
                    ArrayIterators.showDateTime(now, 0, (Lambda1) remembered2, ownerImpl6, 384, 2);
                } else {
                    ownerImpl6.skipToGroupEnd();
                }
                return unit;
            case 8:
                ComposableOwner composableOwner8 = (ComposableOwner) p1;
                int intValue6 = ((Integer) p2).intValue();
                PreviewPanel previewPanel = PreviewPanel.INSTANCE;
                ComposableOwnerImpl ownerImpl8 = (ComposableOwnerImpl) composableOwner8;
                if (ownerImpl8.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    ComposeKey composeKey5 = ComposableCache.KEY;
                } else {
                    ownerImpl8.skipToGroupEnd();
                }
                return unit;
            case 9:
                ComposableOwner composableOwner9 = (ComposableOwner) p1;
                int intValue7 = ((Integer) p2).intValue();
                ActionButton actionButton = ActionButton.INSTANCE;
                ComposableOwnerImpl ownerImpl9 = (ComposableOwnerImpl) composableOwner9;
                if (ownerImpl9.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    ComposeKey composeKey6 = ComposableCache.KEY;
                    // Shows a button with the cancel icon and label "cancel", styled with the
                    // primary palette entry and the colours read from LocalColors through the
                    // owner; case 10 is the same with the check icon and "OK".
                    JobCanceller.showButton(ResourcePainters.painterResource(DrawableIds.outline_cancel_24, ownerImpl9, 0), "cancel", ModifierStyling.styled(modifier, ThemePalette.PRIMARY), ((ColorsHolder) ownerImpl9.consume(LocalColors.INSTANCE)).colors, ownerImpl9, 56, 0);
                } else {
                    ownerImpl9.skipToGroupEnd();
                }
                return unit;
            case 10:
                ComposableOwner composableOwner10 = (ComposableOwner) p1;
                int intValue8 = ((Integer) p2).intValue();
                ActionButton actionButton2 = ActionButton.INSTANCE;
                ComposableOwnerImpl ownerImpl10 = (ComposableOwnerImpl) composableOwner10;
                if (ownerImpl10.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    ComposeKey composeKey7 = ComposableCache.KEY;
                    JobCanceller.showButton(ResourcePainters.painterResource(DrawableIds.baseline_check_24, ownerImpl10, 0), "OK", ModifierStyling.styled(modifier, ThemePalette.PRIMARY), ((ColorsHolder) ownerImpl10.consume(LocalColors.INSTANCE)).colors, ownerImpl10, 56, 0);
                } else {
                    ownerImpl10.skipToGroupEnd();
                }
                return unit;
            case 11:
                ComposableOwner composableOwner11 = (ComposableOwner) p1;
                int intValue9 = ((Integer) p2).intValue();
                PreviewGrid previewGrid = PreviewGrid.INSTANCE;
                ComposableOwnerImpl ownerImpl11 = (ComposableOwnerImpl) composableOwner11;
                if (ownerImpl11.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    ComposeKey composeKey8 = ComposableCache.KEY;
                } else {
                    ownerImpl11.skipToGroupEnd();
                }
                return unit;
            case 12:
                ComposableOwner composableOwner12 = (ComposableOwner) p1;
                int intValue10 = ((Integer) p2).intValue();
                DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
                ComposableOwnerImpl ownerImpl12 = (ComposableOwnerImpl) composableOwner12;
                if (ownerImpl12.shouldExecute(intValue10 & 1, (intValue10 & 3) != 2)) {
                    ComposeKey composeKey9 = ComposableCache.KEY;
                } else {
                    ownerImpl12.skipToGroupEnd();
                }
                return unit;
            case 13:
                ComposableOwner composableOwner13 = (ComposableOwner) p1;
                int intValue11 = ((Integer) p2).intValue();
                PreviewLabel previewLabel = PreviewLabel.INSTANCE;
                ComposableOwnerImpl ownerImpl13 = (ComposableOwnerImpl) composableOwner13;
                if (ownerImpl13.shouldExecute(intValue11 & 1, (intValue11 & 3) != 2)) {
                    ComposeKey composeKey10 = ComposableCache.KEY;
                } else {
                    ownerImpl13.skipToGroupEnd();
                }
                return unit;
            case 14:
                ComposableOwner composableOwner14 = (ComposableOwner) p1;
                int intValue12 = ((Integer) p2).intValue();
                PreviewLabel previewLabel2 = PreviewLabel.INSTANCE;
                ComposableOwnerImpl ownerImpl14 = (ComposableOwnerImpl) composableOwner14;
                if (ownerImpl14.shouldExecute(intValue12 & 1, (intValue12 & 3) != 2)) {
                    ComposeKey composeKey11 = ComposableCache.KEY;
                } else {
                    ownerImpl14.skipToGroupEnd();
                }
                return unit;
            case 15:
                ComposableOwner composableOwner15 = (ComposableOwner) p1;
                int intValue13 = ((Integer) p2).intValue();
                PreviewSpacer previewSpacer = PreviewSpacer.INSTANCE;
                ComposableOwnerImpl ownerImpl15 = (ComposableOwnerImpl) composableOwner15;
                if (ownerImpl15.shouldExecute(intValue13 & 1, (intValue13 & 3) != 2)) {
                    ComposeKey composeKey12 = ComposableCache.KEY;
                } else {
                    ownerImpl15.skipToGroupEnd();
                }
                return unit;
            case 16:
                ((LayoutTreeNode) p1).setNodeChain((NodeChain) p2);
                return unit;
            case 17:
                LayoutTreeNode layoutNode = (LayoutTreeNode) p1;
                ModifierHolder value = (ModifierHolder) p2;
                // Stores the new modifier source, then refreshes the constraints, coordinator and
                // colour values looked up from it.
                layoutNode.modifierSource = value;
                ModifierNodeChain nodeChain = layoutNode.nodeChain;
                ModifierSource modifierSource = (ModifierSource) value;
                modifierSource.getClass();
                layoutNode.setConstraints((ConstraintCallback) ModifierLookup.lookup(modifierSource, LocalKeys.CONSTRAINTS));
                CoordinatorHolder coordinatorHolder = (CoordinatorHolder) ModifierLookup.lookup(modifierSource, LocalKeys.COORDINATOR);
                // Only a changed coordinator triggers invalidation, so assigning the same holder
                // again costs nothing beyond the lookup.
                if (layoutNode.coordinator != coordinatorHolder) {
                    layoutNode.coordinator = coordinatorHolder;
                    layoutNode.invalidateMeasurements();
                    // A node with a parent asks the parent to lay out again; a root node
                    // invalidates its host view instead, and does nothing if it has no owner.
                    LayoutTreeNode parent = layoutNode.getParent();
                    if (parent != null) {
                        parent.invalidateLayout();
                    } else {
                        UiOwner uiOwner = layoutNode.owner;
                        if (uiOwner != null) {
                            ((ComposeHostView) uiOwner).invalidate();
                        }
                    }
                    layoutNode.requestUpdate();
                    // attach is called on every link from head to tail once the coordinator has
                    // changed.
                    for (NodeLink link = nodeChain.head; link != null; link = link.next) {
                        link.attach();
                    }
                }
                layoutNode.setColorHolder((ColorHolder) ModifierLookup.lookup(modifierSource, LocalKeys.COLOR));
                // Walk every node of kind 0x8000, descending into delegating hosts, and detach or mark it for reset
                NodeLink chainLink = nodeChain.head;
                // The head's aggregateKindSet is tested first, so a chain with no such node skips
                // the walk entirely; the outer loop also stops as soon as a link's
                // aggregateKindSet lacks the bit.
                if ((chainLink.aggregateKindSet & 32768) != 0) {
                    for (; chainLink != null; chainLink = chainLink.next) {
                        if ((chainLink.kindSet & 32768) != 0) {
                            NodeLink current = chainLink;
                            NodeList stack = null;
                            while (current != null) {
                                // A delegating node is not descended into; its delegate is
                                // detached when attached and otherwise marked pendingReset.
                                if (current instanceof DelegatingNode) {
                                    NodeLink delegator = current.delegate;
                                    if (delegator.attached) {
                                        NodeDetacher.detach(delegator);
                                    } else {
                                        delegator.pendingReset = true;
                                    }
                                } else if ((current.kindSet & 32768) != 0 && current instanceof DelegatingNodeHost) {
                                    // Children carrying the bit are visited depth-first: the first
                                    // becomes current; from the second on, current and each
                                    // further match go onto the stack. With three matching
                                    // children A, B, C, the stack ends as A, B, C and current is
                                    // null.
                                    NodeLink child = ((DelegatingNodeHost) current).children;
                                    int count = 0;
                                    for (; child != null; child = child.next) {
                                        if ((child.kindSet & 32768) != 0) {
                                            count++;
                                            if (count == 1) {
                                                current = child;
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created only when a second matching
                                                    // child appears, with room for 16 links.
                                                    stack = new NodeList(new NodeLink[16], 0);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(child);
                                            }
                                        }
                                    }
                                    // Exactly one match continues with that child without touching
                                    // the stack; zero or several matches, and every other node,
                                    // fall through to take the next node from the stack.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = StateRestorer.pop(stack);
                            }
                        }
                        if ((chainLink.aggregateKindSet & 32768) == 0) {
                            break;
                        }
                    }
                }
                return unit;
            case 18:
                ((LayoutTreeNode) p1).setDataHolder((DataHolder) p2);
                return unit;
            case 19:
                // Case 19 only checks its arguments for null and returns unit without changing the
                // node.
                UiNode uiNode = (UiNode) p1;
                ((Integer) p2).getClass();
                ((LayoutTreeNode) uiNode).getClass();
                return unit;
            case 20:
                CoroutineContextRef accContext = (CoroutineContextRef) p1;
                KeyedItem element = (KeyedItem) p2;
                accContext.getClass();
                element.getClass();
                // Merges element into the accumulated context: its key is removed first so the
                // element replaces any older one. If nothing else remains the element alone is the
                // result; otherwise any element under CoroutineKeyHolder.KEY is moved to the outer
                // end. Example: accumulator (A, K) with K under that key and new element E gives
                // ((A, E), K); accumulator K alone gives (E, K); accumulator A alone gives (A, E).
                CoroutineContextRef minusKey = accContext.minusKey(element.getKey());
                EmptyContext2 emptyContext = EmptyContext2.INSTANCE;
                if (minusKey == emptyContext) {
                    return element;
                }
                CoroutineKeyElement element2 = (CoroutineKeyElement) minusKey.get(CoroutineKeyHolder.KEY);
                if (element2 == null) {
                    return new ContextPair(minusKey, element);
                }
                CoroutineContextRef minusKey2 = minusKey.minusKey(CoroutineKeyHolder.KEY);
                if (minusKey2 == emptyContext) {
                    return new ContextPair(element, element2);
                }
                return new ContextPair(new ContextPair(minusKey2, element), element2);
            case 21:
                Boolean bool = (Boolean) p1;
                // Returns the accumulator unchanged; booleanValue only makes a null accumulator
                // fail.
                bool.booleanValue();
                KeyedItem ignored = (KeyedItem) p2;
                return bool;
            case 22:
                // Cases 22 and 23 both delegate to plus on the accumulated context.
                return ((CoroutineContextRef) p1).plus((KeyedItem) p2);
            case 23:
                return ((CoroutineContextRef) p1).plus((KeyedItem) p2);
            case 24:
                ComposableOwner composableOwner16 = (ComposableOwner) p1;
                ((Integer) p2).intValue();
                ComposableOwnerImpl ownerImpl16 = (ComposableOwnerImpl) composableOwner16;
                // The start and end calls bracket the style construction in one replaceable group
                // and must stay paired.
                ownerImpl16.startReplaceableGroup(1499601625);
                ComposeKey composeKey13 = ComposableCache.KEY;
                TextStyleValues textStyleValues = new TextStyleValues(0L, 0L, 0L, null, null, null, null, 0L, 0L, 0L, (byte) 0, 2047, null);
                ownerImpl16.endReplaceableGroup(false);
                return textStyleValues;
            case 25:
                MeasuredSize previous = (MeasuredSize) p1;
                MeasuredSize item = (MeasuredSize) p2;
                // Returns item size minus previous size, so the result is positive when item is
                // larger: sizes 30 and 10 give 20.
                return item.info.size - previous.info.size;
            case 26:
                SelectionState user = (SelectionState) p1;
                // Returns a two-element list of the current start and end offsets; the selection
                // state is not read.
                Integer[] offsets = new Integer[2];
                MeasurePolicyHelper current2 = (MeasurePolicyHelper) p2;
                int kind = MeasurePolicyHelper.KIND;
                offsets[0] = current2.getStart();
                offsets[1] = current2.getEnd();
                return CoroutineLauncher.listOf(offsets);
            case 27:
                SelectionState user2 = (SelectionState) p1;
                Map selected2 = ((SelectionSnapshot) p2).getSelected();
                // An empty selected map is turned into null, so callers see null rather than an
                // empty map when nothing is selected.
                return !selected2.isEmpty() ? selected2 : noSelection;
            case 28:
                // Case 28 subtracts and the default adds, so folding 2 and 3 over 10 gives 5 for
                // case 28 and 15 for any index not listed, including negative ones.
                float acc3 = (Float) p1;
                float value3 = (Float) p2;
                return Float.valueOf(acc3 - value3);
            default:
                float acc4 = (Float) p1;
                float e = (Float) p2;
                return Float.valueOf(acc4 + e);
        }
    }

    /**
     * The index given here fixes which case invoke runs for the whole life of the object.
     */
    public ComposeLambdaSwitch(int i) {
        this.switching_field = i;
    }
}
