/*
 * Folds one modifier element into a per-kind builder. invoke ignores its first argument, casts the
 * second to ModifierElement, takes the branch for its concrete type and reads that kind's builder
 * from its ObjectRef cell, creating the builder on first use. Each property that is present is
 * written into the builder's message and hashed into the builder's fingerprint under a fixed field
 * number, and the builder is then stored back. Because the cells keep their contents between
 * calls, a run of invocations merges elements of the same kind, with later values overwriting
 * earlier ones field by field. It returns Unit.INSTANCE, or null right after CoroutineErrors.fail
 * rejects a value.
 */
package app.core;

import java.util.Arrays;

public final class ModifierApplier implements Function2 {
    /**
     * Holds the SemanticsBuilder filled from BaseSemanticElement; a semantics element with nothing
     * to describe sets it back to null.
     */
    public ObjectRef $clickableState;
    public ObjectRef $backgroundState;
    public ObjectRef $cornerState;
    /**
     * Holds the ClickableBuilder filled from ClickableElement.
     */
    public ObjectRef $minimumSizeState;
    public ObjectRef $paddingState;
    public ObjectRef $imageState;
    public ObjectRef $borderState;
    public ObjectRef $textState;
    /**
     * Holds the FloatPropertyBuilder filled from FloatPropertyElement.
     */
    public ObjectRef $fontState;
    public ObjectRef $spanState;
    public ObjectRef $rowState;
    /**
     * Holds the TransformBuilder filled from TransformElement.
     */
    public ObjectRef $boxState;

    /**
     * An element that matches no branch leaves every cell untouched and still yields
     * Unit.INSTANCE. A non-ModifierElement second argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ModifierElement element = (ModifierElement) obj2;
        if (element instanceof BaseSemanticElement) {
            BaseSemanticElement semanticElement = (BaseSemanticElement) element;
            SemanticsBuilder semanticsBuilder = (SemanticsBuilder) this.$clickableState.element;
            Boolean heading = semanticElement.heading;
            Integer role = semanticElement.semanticRole;
            ContentDescription contentDescription = semanticElement.contentDescription;
            // A semantics builder is kept or created only when at least one of the three semantic
            // values is present.
            if (contentDescription != null || role != null || heading != null) {
                if (semanticsBuilder == null) {
                    semanticsBuilder = new SemanticsBuilder();
                }
                OnClickHandler fingerprint = semanticsBuilder.fingerprint;
                ContentBase builder = semanticsBuilder.builder;
                if (contentDescription != null) {
                    StringPropMessage descriptionProto = contentDescription.proto;
                    String text = descriptionProto.getValue();
                    // Every direct write to a builder's instance in this method comes right after
                    // its own copyOnWrite call; keep that pairing when adding setters.
                    builder.copyOnWrite();
                    // The description's plain text and its full proto are both stored, and the
                    // proto's fingerprint is recorded as child field 4.
                    SemanticsMessage.setContentDescriptionText((SemanticsMessage) builder.instance, text);
                    builder.copyOnWrite();
                    SemanticsMessage.setContentDescription((SemanticsMessage) builder.instance, descriptionProto);
                    HashUtils.recordChild(contentDescription.fingerprint, fingerprint, 4);
                }
                // A role of 0 is treated as unset and is skipped. Because a non-null role still
                // passed the check above, role 0 alone keeps or creates an empty builder.
                if (role != null && role.intValue() != 0) {
                    SemanticsRole semanticsRole = SemanticsRole.forNumber(role.intValue());
                    builder.copyOnWrite();
                    SemanticsMessage.setRole((SemanticsMessage) builder.instance, semanticsRole);
                    fingerprint.recordPropertyUpdate(2, role.intValue());
                }
                if (heading != null) {
                    boolean booleanValue = heading.booleanValue();
                    builder.copyOnWrite();
                    SemanticsMessage.setHeading((SemanticsMessage) builder.instance, booleanValue);
                    // Field 5 is hashed with Boolean.hashCode, giving 1231 for true and 1237 for
                    // false.
                    fingerprint.recordPropertyUpdate(5, Boolean.hashCode(booleanValue));
                }
            } else {
                // Nothing to describe: drop any semantics collected so far.
                semanticsBuilder = null;
            }
            // The stored value may be null, and that discards semantics merged from earlier
            // elements.
            this.$clickableState.element = semanticsBuilder;
        } else if (element instanceof BackgroundElement) {
            BackgroundElement backgroundElement = (BackgroundElement) element;
            BackgroundBuilder backgroundBuilder = (BackgroundBuilder) this.$backgroundState.element;
            if (backgroundBuilder == null) {
                backgroundBuilder = new BackgroundBuilder();
            }
            OnClickHandler fingerprint = backgroundBuilder.fingerprint;
            ContentBase builder = backgroundBuilder.builder;
            ColorSource color = backgroundElement.color;
            // Color is optional and is recorded as child field 1.
            if (color != null) {
                ColorProp colorProp = color.toColorProp();
                ColorMessage colorProto = colorProp.proto;
                builder.copyOnWrite();
                BackgroundMessage.setColor((BackgroundMessage) builder.instance, colorProto);
                HashUtils.recordChild(colorProp.fingerprint, fingerprint, 1);
            }
            Brush brush = backgroundElement.brush;
            if (brush != null) {
                // Any brush other than LinearGradient fails here. The return skips the store at
                // the end of this branch, so a builder created by this call is dropped, while an
                // existing builder keeps any color already written to it.
                if (!(brush instanceof LinearGradient)) {
                    CoroutineErrors.fail("Only LinearGradient is supported for Background.");
                    return null;
                }
                LinearGradient linearGradient = (LinearGradient) brush;
                ContentBase brushBuilder = BrushMessage.newBuilder();
                GradientSpec gradientSpec = linearGradient.gradient;
                brushBuilder.copyOnWrite();
                BrushMessage.setLinearGradient((BrushMessage) brushBuilder.instance, gradientSpec);
                // The gradient is wrapped in a separately built BrushMessage before it is set on
                // the background.
                BrushMessage brushProto = (BrushMessage) brushBuilder.build();
                builder.copyOnWrite();
                BackgroundMessage.setBrush((BackgroundMessage) builder.instance, brushProto);
            }
            this.$backgroundState.element = backgroundBuilder;
        } else if (element instanceof CornerElement) {
            CornerElement cornerElement = (CornerElement) element;
            CornerBuilder cornerBuilder = (CornerBuilder) this.$cornerState.element;
            Float radius = cornerElement.radius;
            if (cornerBuilder == null) {
                cornerBuilder = new CornerBuilder();
            }
            OnClickHandler fingerprint = cornerBuilder.fingerprint;
            ContentBase builder = cornerBuilder.builder;
            if (radius != null) {
                // The uniform radius is applied first, so any per-corner radius below is written
                // after it.
                cornerBuilder.setRadius(JobCanceller.dp(radius.floatValue()));
            }
            CornerRadius topLeft = cornerElement.topLeftRadius;
            if (topLeft != null) {
                PointMessage pointMessage = topLeft.proto;
                // Each corner's x and y are read back out of its PointMessage and rebuilt through
                // JobCanceller.cornerRadius, and the rebuilt value's proto and fingerprint are
                // stored. Field numbers are 2 for top-left, 3 for top-right, 5 for bottom-right
                // and 4 for bottom-left.
                CornerRadius resolved = JobCanceller.cornerRadius(DpUtils.fromProto(pointMessage.getX()).proto.getValue(), DpUtils.fromProto(pointMessage.getY()).proto.getValue());
                PointMessage resolvedProto = resolved.proto;
                builder.copyOnWrite();
                CornerMessage.setTopLeftRadius((CornerMessage) builder.instance, resolvedProto);
                HashUtils.recordChild(resolved.fingerprint, fingerprint, 2);
            }
            CornerRadius topRight = cornerElement.topRightRadius;
            if (topRight != null) {
                PointMessage pointMessage = topRight.proto;
                CornerRadius resolved = JobCanceller.cornerRadius(DpUtils.fromProto(pointMessage.getX()).proto.getValue(), DpUtils.fromProto(pointMessage.getY()).proto.getValue());
                PointMessage resolvedProto = resolved.proto;
                builder.copyOnWrite();
                CornerMessage.setTopRightRadius((CornerMessage) builder.instance, resolvedProto);
                HashUtils.recordChild(resolved.fingerprint, fingerprint, 3);
            }
            CornerRadius bottomRight = cornerElement.bottomRightRadius;
            if (bottomRight != null) {
                PointMessage pointMessage = bottomRight.proto;
                CornerRadius resolved = JobCanceller.cornerRadius(DpUtils.fromProto(pointMessage.getX()).proto.getValue(), DpUtils.fromProto(pointMessage.getY()).proto.getValue());
                PointMessage resolvedProto = resolved.proto;
                builder.copyOnWrite();
                CornerMessage.setBottomRightRadius((CornerMessage) builder.instance, resolvedProto);
                HashUtils.recordChild(resolved.fingerprint, fingerprint, 5);
            }
            CornerRadius bottomLeft = cornerElement.bottomLeftRadius;
            if (bottomLeft != null) {
                PointMessage pointMessage = bottomLeft.proto;
                CornerRadius resolved = JobCanceller.cornerRadius(DpUtils.fromProto(pointMessage.getX()).proto.getValue(), DpUtils.fromProto(pointMessage.getY()).proto.getValue());
                PointMessage resolvedProto = resolved.proto;
                builder.copyOnWrite();
                CornerMessage.setBottomLeftRadius((CornerMessage) builder.instance, resolvedProto);
                HashUtils.recordChild(resolved.fingerprint, fingerprint, 4);
            }
            this.$cornerState.element = cornerBuilder;
        } else if (element instanceof ClickableElement) {
            ClickableElement clickableElement = (ClickableElement) element;
            // Clickable settings accumulate in the builder held by $minimumSizeState.
            ClickableBuilder clickableBuilder = (ClickableBuilder) this.$minimumSizeState.element;
            ClickAction action = clickableElement.action;
            float minimumHeight = clickableElement.minimumClickableHeight;
            float minimumWidth = clickableElement.minimumClickableWidth;
            String id = clickableElement.id;
            if (clickableBuilder == null) {
                clickableBuilder = new ClickableBuilder();
            }
            ContentBase builder = clickableBuilder.builder;
            OnClickHandler fingerprint = clickableBuilder.fingerprint;
            // A null or empty id is skipped; otherwise field 1 is hashed with String.hashCode.
            if (id != null && id.length() != 0) {
                builder.copyOnWrite();
                ClickableConfig.setId((ClickableConfig) builder.instance, id);
                fingerprint.recordPropertyUpdate(1, id.hashCode());
            }
            if (action != null) {
                // The action is stored as its proto, and field 2 records the hash of the action's
                // own fingerprint.
                ActionTrigger actionProto = action.toProto();
                builder.copyOnWrite();
                ClickableConfig.setOnClick((ClickableConfig) builder.instance, actionProto);
                OnClickHandler actionFingerprint = action.getFingerprint();
                fingerprint.recordPropertyUpdate(2, actionFingerprint.getHash());
            }
            // NaN marks an unset minimum width. A value with a dynamic part fails; id and action
            // already written to an existing builder stay there, while a new builder is not
            // stored.
            if (!Float.isNaN(minimumWidth)) {
                DpUtils widthProp = JobCanceller.dp(minimumWidth);
                if (widthProp.getDynamicValue() != null) {
                    CoroutineErrors.fail("Clickable.Builder.setMinimumClickableWidth doesn't support dynamic values.");
                    return null;
                }
                GapSizeMessage widthProto = widthProp.proto;
                builder.copyOnWrite();
                ClickableConfig.setMinimumClickableWidth((ClickableConfig) builder.instance, widthProto);
                HashUtils.recordChild(widthProp.fingerprint, fingerprint, 3);
            }
            // Same rule as the width, recorded under field 4.
            if (!Float.isNaN(minimumHeight)) {
                DpUtils heightProp = JobCanceller.dp(minimumHeight);
                if (heightProp.getDynamicValue() != null) {
                    CoroutineErrors.fail("Clickable.Builder.setMinimumClickableHeight doesn't support dynamic values.");
                    return null;
                }
                GapSizeMessage heightProto = heightProp.proto;
                builder.copyOnWrite();
                ClickableConfig.setMinimumClickableHeight((ClickableConfig) builder.instance, heightProto);
                HashUtils.recordChild(heightProp.fingerprint, fingerprint, 4);
            }
            this.$minimumSizeState.element = clickableBuilder;
        } else if (element instanceof PaddingElement) {
            PaddingElement paddingElement = (PaddingElement) element;
            PaddingBuilder paddingBuilder = (PaddingBuilder) this.$paddingState.element;
            float bottom = paddingElement.bottom;
            float end = paddingElement.end;
            float top = paddingElement.top;
            float start = paddingElement.start;
            if (paddingBuilder == null) {
                paddingBuilder = new PaddingBuilder();
            }
            // Each NaN side is left unset, so a later padding element changes only the sides it
            // gives.
            if (!Float.isNaN(start)) {
                paddingBuilder.setStart(JobCanceller.dp(start));
            }
            if (!Float.isNaN(top)) {
                paddingBuilder.setTop(JobCanceller.dp(top));
            }
            if (!Float.isNaN(end)) {
                paddingBuilder.setEnd(JobCanceller.dp(end));
            }
            if (!Float.isNaN(bottom)) {
                paddingBuilder.setBottom(JobCanceller.dp(bottom));
            }
            // rtlAware is written for every padding element, even one that sets no side, so the
            // last element decides it.
            paddingBuilder.setRtlAware(paddingElement.rtlAware);
            this.$paddingState.element = paddingBuilder;
        } else if (element instanceof ImageElement) {
            ImageElement imageElement = (ImageElement) element;
            ImageBuilder imageBuilder = (ImageBuilder) this.$imageState.element;
            if (imageBuilder == null) {
                imageBuilder = new ImageBuilder();
            }
            byte[] imageBytes = imageElement.imageBytes;
            ContentBase builder = imageBuilder.builder;
            // The whole array is passed (offset 0, full length); a null imageBytes throws
            // NullPointerException at .length.
            CopiedBytes bytes = ByteBlock.copyFrom(imageBytes, 0, imageBytes.length);
            builder.copyOnWrite();
            ImageMessage.setImageData((ImageMessage) builder.instance, bytes);
            // Arrays.hashCode depends on the contents, so two arrays with equal bytes give the
            // same fingerprint entry.
            imageBuilder.fingerprint.recordPropertyUpdate(1, Arrays.hashCode(imageBytes));
            this.$imageState.element = imageBuilder;
        } else if (element instanceof BorderElement) {
            BorderElement borderElement = (BorderElement) element;
            BorderBuilder borderBuilder = (BorderBuilder) this.$borderState.element;
            if (borderBuilder == null) {
                borderBuilder = new BorderBuilder();
            }
            OnClickHandler fingerprint = borderBuilder.fingerprint;
            ContentBase builder = borderBuilder.builder;
            // Width and color are both required here: color is dereferenced without a null check,
            // and a width with a dynamic part fails before anything is written.
            DpUtils widthProp = JobCanceller.dp(borderElement.width);
            if (widthProp.getDynamicValue() != null) {
                CoroutineErrors.fail("Border.Builder.setWidth doesn't support dynamic values.");
                return null;
            }
            GapSizeMessage widthProto = widthProp.proto;
            builder.copyOnWrite();
            BorderMessage.setWidth((BorderMessage) builder.instance, widthProto);
            HashUtils.recordChild(widthProp.fingerprint, fingerprint, 1);
            ColorProp colorProp = borderElement.color.toColorProp();
            ColorMessage colorProto = colorProp.proto;
            builder.copyOnWrite();
            BorderMessage.setColor((BorderMessage) builder.instance, colorProto);
            HashUtils.recordChild(colorProp.fingerprint, fingerprint, 2);
            this.$borderState.element = borderBuilder;
        } else if (element instanceof TextPropertyElement) {
            TextPropertyElement textElement = (TextPropertyElement) element;
            TextPropertyBuilder textBuilder = (TextPropertyBuilder) this.$textState.element;
            if (textBuilder == null) {
                // The static value comes only from the element that creates the builder; later
                // text elements contribute only their dynamic value.
                textBuilder = new TextPropertyBuilder(textElement.value);
            }
            DynamicText dynamicValue = textElement.dynamicValue;
            if (dynamicValue != null) {
                ContentBase builder = textBuilder.builder;
                Expression expression = dynamicValue.toExpression();
                builder.copyOnWrite();
                // The dynamic expression is stored next to the static value, and field 2 records
                // the hash of its fingerprint.
                SettingValue.setDynamicValue((SettingValue) builder.instance, expression);
                OnClickHandler fingerprint = textBuilder.fingerprint;
                OnClickHandler dynamicFingerprint = dynamicValue.getFingerprint();
                fingerprint.recordPropertyUpdate(2, dynamicFingerprint.getHash());
            }
            this.$textState.element = textBuilder;
        } else if (element instanceof FloatPropertyElement) {
            FloatPropertyElement floatElement = (FloatPropertyElement) element;
            FloatPropertyBuilder floatBuilder = (FloatPropertyBuilder) this.$fontState.element;
            if (floatBuilder == null) {
                // As with text, the static value comes only from the element that creates the
                // builder.
                floatBuilder = new FloatPropertyBuilder(floatElement.value);
            }
            DynamicFloat dynamicValue = floatElement.dynamicValue;
            if (dynamicValue != null) {
                ContentBase builder = floatBuilder.builder;
                DynamicFloatExpression expression = dynamicValue.toExpression();
                builder.copyOnWrite();
                DynamicFloatProto.setDynamicValue((DynamicFloatProto) builder.instance, expression);
                OnClickHandler fingerprint = floatBuilder.fingerprint;
                OnClickHandler dynamicFingerprint = dynamicValue.getFingerprint();
                fingerprint.recordPropertyUpdate(2, dynamicFingerprint.getHash());
            }
            this.$fontState.element = floatBuilder;
        } else if (element instanceof SpanElement) {
            SpanElement spanElement = (SpanElement) element;
            SpanBuilder spanBuilder = (SpanBuilder) this.$spanState.element;
            if (spanBuilder == null) {
                spanBuilder = new SpanBuilder();
            }
            ContentBase builder = spanBuilder.builder;
            SpanWidth width = spanElement.width;
            // Span width and height are set as their protos; this branch records nothing in a
            // fingerprint.
            if (width != null) {
                SpanWidthMessage widthProto = width.proto;
                builder.copyOnWrite();
                SpanMessage.setWidth((SpanMessage) builder.instance, widthProto);
            }
            SpanHeight height = spanElement.height;
            if (height != null) {
                SpanHeightMessage heightProto = height.proto;
                builder.copyOnWrite();
                SpanMessage.setHeight((SpanMessage) builder.instance, heightProto);
            }
            this.$spanState.element = spanBuilder;
        } else if (element instanceof RowElement) {
            RowElement rowElement = (RowElement) element;
            RowBuilder rowBuilder = (RowBuilder) this.$rowState.element;
            if (rowBuilder == null) {
                rowBuilder = new RowBuilder();
            }
            ContentBase builder = rowBuilder.builder;
            RowWidth width = rowElement.width;
            // Row width and height are handled the same way as span width and height, without
            // fingerprint entries.
            if (width != null) {
                RowWidthMessage widthProto = width.proto;
                builder.copyOnWrite();
                RowMessage.setWidth((RowMessage) builder.instance, widthProto);
            }
            RowHeight height = rowElement.height;
            if (height != null) {
                RowHeightMessage heightProto = height.proto;
                builder.copyOnWrite();
                RowMessage.setHeight((RowMessage) builder.instance, heightProto);
            }
            this.$rowState.element = rowBuilder;
        } else if (element instanceof TransformElement) {
            TransformElement transformElement = (TransformElement) element;
            TransformBuilder transformBuilder = (TransformBuilder) this.$boxState.element;
            if (transformBuilder == null) {
                transformBuilder = new TransformBuilder();
            }
            OnClickHandler fingerprint = transformBuilder.fingerprint;
            ContentBase builder = transformBuilder.builder;
            // Transform parts are numbered 1 to 5 for translation X/Y, scale X/Y and rotation,
            // each recorded as a child fingerprint.
            DpUtils translationX = transformElement.translationX;
            if (translationX != null) {
                GapSizeMessage translationXProto = translationX.proto;
                builder.copyOnWrite();
                Transform.setTranslationX((Transform) builder.instance, translationXProto);
                HashUtils.recordChild(translationX.fingerprint, fingerprint, 1);
            }
            DpUtils translationY = transformElement.translationY;
            if (translationY != null) {
                GapSizeMessage translationYProto = translationY.proto;
                builder.copyOnWrite();
                Transform.setTranslationY((Transform) builder.instance, translationYProto);
                HashUtils.recordChild(translationY.fingerprint, fingerprint, 2);
            }
            FloatProperty scaleX = transformElement.scaleX;
            if (scaleX != null) {
                DynamicFloatProto scaleXProto = scaleX.proto;
                builder.copyOnWrite();
                Transform.setScaleX((Transform) builder.instance, scaleXProto);
                HashUtils.recordChild(scaleX.fingerprint, fingerprint, 3);
            }
            FloatProperty scaleY = transformElement.scaleY;
            if (scaleY != null) {
                DynamicFloatProto scaleYProto = scaleY.proto;
                builder.copyOnWrite();
                Transform.setScaleY((Transform) builder.instance, scaleYProto);
                HashUtils.recordChild(scaleY.fingerprint, fingerprint, 4);
            }
            DegreesProp rotation = transformElement.rotation;
            if (rotation != null) {
                GapLocation rotationProto = rotation.proto;
                builder.copyOnWrite();
                Transform.setRotation((Transform) builder.instance, rotationProto);
                HashUtils.recordChild(rotation.fingerprint, fingerprint, 5);
            }
            PivotDimension pivotX = transformElement.pivotX;
            if (pivotX != null) {
                // Pivots are converted through toPivotProto and recorded as plain property hashes
                // under fields 6 and 7, not as child fingerprints.
                PivotValue pivotXProto = pivotX.toPivotProto();
                builder.copyOnWrite();
                Transform.setPivotX((Transform) builder.instance, pivotXProto);
                OnClickHandler pivotFingerprint = pivotX.getFingerprint();
                fingerprint.recordPropertyUpdate(6, pivotFingerprint.getHash());
            }
            PivotDimension pivotY = transformElement.pivotY;
            if (pivotY != null) {
                PivotValue pivotYProto = pivotY.toPivotProto();
                builder.copyOnWrite();
                Transform.setPivotY((Transform) builder.instance, pivotYProto);
                OnClickHandler pivotFingerprint = pivotY.getFingerprint();
                fingerprint.recordPropertyUpdate(7, pivotFingerprint.getHash());
            }
            this.$boxState.element = transformBuilder;
        }
        return Unit.INSTANCE;
    }
}
