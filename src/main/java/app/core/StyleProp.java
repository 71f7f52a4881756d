/*
 * Holds one style protobuf message in an untyped value slot, tagged by an integer kind that
 * decides how each method reads it. toProto wraps the value in a new StyleProto, as an extension
 * for kind 4 and as a spannable for every other kind, and getTarget returns null whatever the
 * kind. Most of the code is toString, which renders each kind's message as readable text. Nested
 * messages are wrapped in new StyleProp or other holder objects of the matching kind, so
 * StringBuilder.append calls their toString and the output nests recursively. Callers must put the
 * message type that kind expects into value, because every branch casts it without a check.
 */
package app.core;

import android.graphics.Paint;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StyleProp implements StyleProtoProvider, Marker2 {
   /**
    * Fixed at construction; it chooses the branch in toProto and toString, and with it the message
    * type value must hold.
    */
   public final int kind;
   /**
    * Written after construction for most kinds; the fence after such writes in toString orders the
    * store before the holder is used.
    */
   public Object value;

   public StyleProp(int kind) {
      this.kind = kind;
   }

   // Wraps a horizontal alignment; always of kind 8.
   public StyleProp(HorizontalAlignment value, OnClickHandler handler) {
      // Kind 8 is the toString case that formats a HorizontalAlignment, and the Spannable case
      // uses this constructor for its multiline alignment.
      this.kind = 8;
      this.value = value;
   }

   /**
    * An offset that is already a dm3 is returned as it is, with no new object built.
    */
   public Offset applyOffset(Offset offset) {
      if (offset instanceof dm3) {
         return offset;
      } else {
         // For any other offset, value must hold a dg2; the new OffsetValue takes the negated k()
         // of it and the incoming offset, e.g. a k() of 4 gives -4.
         dg2 drawable = (dg2)this.value;
         Paint paint = dg2.O;
         float size = -drawable.k();
         return new OffsetValue(size, offset);
      }
   }

   @Override
   public OnClickHandler getTarget() {
      // Both branches return null, so every kind reports no target.
      switch (this.kind) {
         case 4:
            return null;
         default:
            return null;
      }
   }

   @Override
   public StyleProto toProto() {
      switch (this.kind) {
         case 4:
            // Kind 4 puts an ExtensionElement into a fresh StyleProto as its extension.
            ContentBase extensionBuilder = StyleProto.newBuilder();
            ExtensionElement extension = (ExtensionElement)this.value;
            // The builder must be made mutable before its instance is written directly; build()
            // then returns the finished message.
            extensionBuilder.ensureMutable();
            StyleProto.setExtension((StyleProto)extensionBuilder.instance, extension);
            return (StyleProto)extensionBuilder.build();
         default:
            // Every kind other than 4 lands here, not only the spannable kind 13, so value must be
            // a SpannableElement or the cast fails.
            ContentBase spannableBuilder = StyleProto.newBuilder();
            SpannableElement spannable = (SpannableElement)this.value;
            spannableBuilder.ensureMutable();
            StyleProto.setSpannable((StyleProto)spannableBuilder.instance, spannable);
            return (StyleProto)spannableBuilder.build();
      }
   }

   @Override
   public String toString() {
      int kind = this.kind;
      // Stays null unless a branch fills it; branches that meet an unrecognised proto report an
      // error and return it, so toString can yield null.
      String result = null;
      switch (kind) {
         case 0: {
            // A missing tint leaves tint null, and StringBuilder.append of a null String writes
            // the text null, so the output is ColorFilter{tint=null}.
            StringBuilder builder = new StringBuilder("ColorFilter{tint=");
            TintOptions tintOptions = (TintOptions)this.value;
            String tint;
            if (tintOptions.hasTint()) {
               tint = ColorFormats.format(tintOptions.getTint());
            } else {
               tint = null;
            }

            return builder.append(tint).append("}").toString();
         }
         case 1:
            return "ContentScaleModeProp{value=" + ((ContentScaleMode)this.value).getMode().format() + "}";
         case 2: {
            StringBuilder builder = new StringBuilder("DashedArcLine{length=");
            DashedArcLine line = (DashedArcLine)this.value;
            String color = null;
            // Length and color print null when absent, but a missing thickness prints 0.0 instead,
            // because thickness is a primitive float.
            StringBuilder lengthBuilder = builder.append(line.hasLength() ? DimensionFormats.format(line.getLength()) : null);
            float thickness;
            if (line.hasThickness()) {
               // The thickness is the float inside the dimension that DpUtils.from builds from the
               // proto field.
               thickness = DpUtils.from(line.getThickness()).dimension.getValue();
            } else {
               thickness = 0.0F;
            }

            StringBuilder colorBuilder = lengthBuilder.append(", thickness=").append(thickness).append(", color=");
            if (line.hasColor()) {
               color = ColorFormats.format(line.getColor());
            }

            StringBuilder modifiersBuilder = colorBuilder.append(color).append(", modifiers=");
            StyleProp modifiers;
            if (line.hasModifiers()) {
               ArcModifiers arcModifiers = line.getModifiers();
               // Modifiers are nested as kind 23, whose case below prints clickable, semantics and
               // opacity.
               modifiers = new StyleProp(23);
               modifiers.value = arcModifiers;
               // The fence orders the store of value before later stores, so the holder is seen
               // filled when it is appended.
               VarHandle.storeStoreFence();
            } else {
               modifiers = null;
            }

            StringBuilder directionBuilder = modifiersBuilder.append(modifiers).append(", arcDirection=");
            TaggedValueHolder direction;
            if (line.hasArcDirection()) {
               ArcDirection arcDirection = line.getArcDirection();
               // The arc direction goes into a TaggedValueHolder of kind 26, and the line pattern
               // below becomes kind 3 of this class.
               direction = new TaggedValueHolder(26);
               direction.value = arcDirection;
               VarHandle.storeStoreFence();
            } else {
               direction = null;
            }

            StringBuilder patternBuilder = directionBuilder.append(direction).append(", linePattern=");
            StyleProp pattern;
            if (line.hasLinePattern()) {
               TextGapInfo linePattern = line.getLinePattern();
               pattern = new StyleProp(3);
               pattern.value = linePattern;
               VarHandle.storeStoreFence();
            } else {
               pattern = null;
            }

            return patternBuilder.append(pattern).append("}").toString();
         }
         case 3: {
            StringBuilder builder = new StringBuilder("DashedLinePattern{gapSize=");
            TextGapInfo gapInfo = (TextGapInfo)this.value;
            // The gap size appends the DpUtils object through its own toString, or null when
            // absent.
            StringBuilder locationsBuilder = builder.append(gapInfo.hasGapSize() ? DpUtils.from(gapInfo.getGapSize()) : null).append(", gapLocations=");
            ArrayList locations = new ArrayList();
            Iterator iterator = gapInfo.getGapLocations().iterator();

            // Each gap location is formatted to a string in list order; an empty location list
            // prints as [].
            while(iterator.hasNext()) {
               GapLocation location = (GapLocation)iterator.next();
               locations.add(DimensionFormats.format(location));
            }

            return locationsBuilder.append(Collections.unmodifiableList(locations)).append("}").toString();
         }
         case 4: {
            StringBuilder builder = new StringBuilder("ExtensionLayoutElement{payload=");
            ExtensionElement extension = (ExtensionElement)this.value;
            // Arrays.toString prints the payload array as a bracketed, comma-separated list, and
            // the extension id follows as is.
            StringBuilder widthBuilder = builder.append(Arrays.toString(extension.getPayload().h())).append(", extensionId=").append(extension.getExtensionId()).append(", width=");
            DpUtils width;
            if (extension.hasWidth()) {
               ExtensionDimension widthDimension = extension.getWidthDimension();
               ViewStateDelegate formats = NumberFormats.DEFAULT;
               // A width with no inner dimension reports an error and returns null at once, so
               // none of the text built so far is returned.
               if (!widthDimension.hasDimension()) {
                  CoroutineErrors.reportError("Proto was not a recognised instance of ExtensionDimension");
                  return result;
               }

               GapSizeMessage widthSize = widthDimension.getDimension();
               // DpUtils wraps the raw dimension message with a null second argument and is
               // printed through its own toString.
               width = new DpUtils(widthSize, null);
            } else {
               width = null;
            }

            StringBuilder heightBuilder = widthBuilder.append(width).append(", height=");
            DpUtils height;
            if (extension.hasHeight()) {
               ExtensionDimension heightDimension = extension.getHeightDimension();
               ViewStateDelegate formats = NumberFormats.DEFAULT;
               // Height follows the same rules as width, including the early null return when the
               // inner dimension is missing.
               if (!heightDimension.hasDimension()) {
                  CoroutineErrors.reportError("Proto was not a recognised instance of ExtensionDimension");
                  return result;
               }

               GapSizeMessage heightSize = heightDimension.getDimension();
               height = new DpUtils(heightSize, null);
            } else {
               height = null;
            }

            result = heightBuilder.append(height).append("}").toString();
            return result;
         }
         case 5: {
            StringBuilder builder = new StringBuilder("FontStyle{size=");
            TextStyleProto style = (TextStyleProto)this.value;
            List sizes = style.getSizeList();
            TaggedValueHolder size;
            // Only the last entry of the size list is shown; a list of three sizes prints only the
            // third, and an empty list prints null.
            if (!sizes.isEmpty()) {
               FontSize lastSize = (FontSize)sizes.get(sizes.size() - 1);
               size = new TaggedValueHolder(2);
               size.value = lastSize;
               VarHandle.storeStoreFence();
            } else {
               size = null;
            }

            StringBuilder italicBuilder = builder.append(size).append(", italic=");
            ModifierWrapper italic;
            if (style.hasItalic()) {
               BoolValue italicValue = style.getItalic();
               // Italic and underline are each wrapped in a ModifierWrapper with tag 23 and a null
               // second argument.
               italic = new ModifierWrapper(italicValue, null, 23);
            } else {
               italic = null;
            }

            StringBuilder underlineBuilder = italicBuilder.append(italic).append(", underline=");
            ModifierWrapper underline;
            if (style.hasUnderline()) {
               BoolValue underlineValue = style.getUnderline();
               underline = new ModifierWrapper(underlineValue, null, 23);
            } else {
               underline = null;
            }

            // Color is formatted in place, while weight, letter spacing and variant below are
            // wrapped as kind 7, TaggedValueHolder kind 0 and kind 6 of this class.
            StringBuilder weightBuilder = underlineBuilder.append(underline).append(", color=").append(style.hasColor() ? ColorFormats.format(style.getColor()) : null).append(", weight=");
            StyleProp weight;
            if (style.hasWeight()) {
               FontWeightProto fontWeight = style.getWeight();
               weight = new StyleProp(7);
               weight.value = fontWeight;
               VarHandle.storeStoreFence();
            } else {
               weight = null;
            }

            StringBuilder spacingBuilder = weightBuilder.append(weight).append(", letterSpacing=");
            TaggedValueHolder spacing;
            if (style.hasLetterSpacing()) {
               LetterSpacing letterSpacing = style.getLetterSpacing();
               spacing = new TaggedValueHolder(0);
               spacing.value = letterSpacing;
               VarHandle.storeStoreFence();
            } else {
               spacing = null;
            }

            StringBuilder variantBuilder = spacingBuilder.append(spacing).append(", variant=");
            StyleProp variant;
            if (style.hasVariant()) {
               TextFontVariantMessage fontVariant = style.getVariant();
               variant = new StyleProp(6);
               variant.value = fontVariant;
               VarHandle.storeStoreFence();
            } else {
               variant = null;
            }

            StringBuilder settingsBuilder = variantBuilder.append(variant).append(", settings=");
            ArrayList settings = new ArrayList();

            // Each setting must be a variation or a feature; variation is checked first, and a
            // setting with neither reports an error and returns null for the whole style.
            for (VariantConfig config : (Iterable<VariantConfig>)style.getSettingsList()) {
               Object setting;
               if (config.hasVariation()) {
                  FontVariation variation = config.getVariation();
                  FeatureSetting featureSetting = new FeatureSetting();
                  setting = featureSetting;
                  featureSetting.setting = variation;
                  VarHandle.storeStoreFence();
               } else {
                  if (!config.hasFeature()) {
                     CoroutineErrors.reportError("Proto was not a recognised instance of FontSetting");
                     return result;
                  }

                  FontFeature feature = config.getFeature();
                  VariationSetting variationSetting = new VariationSetting();
                  setting = variationSetting;
                  variationSetting.setting = feature;
                  VarHandle.storeStoreFence();
               }

               // Settings are collected in list order and printed as an unmodifiable list, so an
               // empty settings list prints [].
               settings.add(setting);
            }

            // The preferred font families print through the list's own toString.
            result = settingsBuilder.append(Collections.unmodifiableList(settings)).append(", preferredFontFamilies=").append(style.getPreferredFontFamiliesList()).append("}").toString();
            return result;
         }
         // The single-enum kinds 6, 7, 8, 12, 15, 16 and 17 print the enum's formatted name inside
         // Name{value=...}.
         case 6:
            return "FontVariantProp{value=" + ((TextFontVariantMessage)this.value).getVariant().format() + "}";
         case 7:
            return "FontWeightProp{value=" + ((FontWeightProto)this.value).getFontWeight().format() + "}";
         case 8:
            return "HorizontalAlignmentProp{value=" + ((HorizontalAlignment)this.value).getAlignment().format() + "}";
         case 9: {
            StringBuilder builder = new StringBuilder("Layout{root=");
            LayoutRootElement layout = (LayoutRootElement)this.value;
            String root;
            if (layout.hasRoot()) {
               // The root element is described through Errors.describe rather than through a
               // holder, and a missing root prints null.
               root = Errors.describe(layout.getRoot());
            } else {
               root = null;
            }

            return builder.append(root).append("}").toString();
         }
         case 10: {
            StringBuilder builder = new StringBuilder("SpanImage{resourceId=");
            SpanImageElement image = (SpanImageElement)this.value;
            // The resource id is formatted by ContentDescription.format, and width and height go
            // through DpUtils.from, each printing null when absent.
            StringBuilder widthBuilder = builder.append(image.hasResourceId() ? ContentDescription.format(image.getResourceId()) : null).append(", width=");
            DpUtils width;
            if (image.hasWidth()) {
               width = DpUtils.from(image.getWidth());
            } else {
               width = null;
            }

            StringBuilder heightBuilder = widthBuilder.append(width).append(", height=");
            DpUtils height;
            if (image.hasHeight()) {
               height = DpUtils.from(image.getHeight());
            } else {
               height = null;
            }

            StringBuilder modifiersBuilder = heightBuilder.append(height).append(", modifiers=");
            ProtoHolder modifiers;
            if (image.hasModifiers()) {
               SpanModifiers spanModifiers = image.getModifiers();
               // Span modifiers use ProtoHolder kind 2, and the alignment below becomes kind 12 of
               // this class.
               modifiers = new ProtoHolder(2);
               modifiers.value = spanModifiers;
               VarHandle.storeStoreFence();
            } else {
               modifiers = null;
            }

            StringBuilder alignmentBuilder = modifiersBuilder.append(modifiers).append(", alignment=");
            StyleProp alignment;
            if (image.hasAlignment()) {
               SpanVerticalAlignMessage verticalAlignment = image.getAlignment();
               alignment = new StyleProp(12);
               alignment.value = verticalAlignment;
               VarHandle.storeStoreFence();
            } else {
               alignment = null;
            }

            return alignmentBuilder.append(alignment).append("}").toString();
         }
         case 11: {
            StringBuilder builder = new StringBuilder("SpanText{text=");
            SpanTextElement span = (SpanTextElement)this.value;
            String text;
            if (span.hasText()) {
               text = ContentDescription.format(span.getText());
            } else {
               text = null;
            }

            StringBuilder fontStyleBuilder = builder.append(text).append(", fontStyle=");
            StyleProp fontStyle;
            // A present font style becomes kind 5, so its full FontStyle text is nested inside the
            // SpanText output.
            if (span.hasFontStyle()) {
               TextStyleProto style = span.getFontStyle();
               fontStyle = new StyleProp(5);
               fontStyle.value = style;
               VarHandle.storeStoreFence();
            } else {
               fontStyle = null;
            }

            StringBuilder modifiersBuilder = fontStyleBuilder.append(fontStyle).append(", modifiers=");
            ProtoHolder modifiers;
            if (span.hasModifiers()) {
               SpanModifiers spanModifiers = span.getModifiers();
               modifiers = new ProtoHolder(2);
               modifiers.value = spanModifiers;
               VarHandle.storeStoreFence();
            } else {
               modifiers = null;
            }

            return modifiersBuilder.append(modifiers).append("}").toString();
         }
         case 12:
            return "SpanVerticalAlignmentProp{value=" + ((SpanVerticalAlignMessage)this.value).getVerticalAlign().format() + "}";
         case 13: {
            StringBuilder builder = new StringBuilder("Spannable{spans=");
            ArrayList spans = new ArrayList();
            SpannableElement spannable = (SpannableElement)this.value;

            // Text is checked first, so each span prints as kind 11 for text or else kind 10 for
            // an image; a span with neither reports an error and makes the whole result null.
            for (SpanElement span : (Iterable<SpanElement>)spannable.getSpansList()) {
               StyleProp spanProp;
               if (span.hasText()) {
                  SpanTextElement spanText = span.getText();
                  spanProp = new StyleProp(11);
                  spanProp.value = spanText;
                  VarHandle.storeStoreFence();
               } else {
                  if (!span.hasImage()) {
                     CoroutineErrors.reportError("Proto was not a recognised instance of Span");
                     return result;
                  }

                  SpanImageElement spanImage = span.getImage();
                  spanProp = new StyleProp(10);
                  spanProp.value = spanImage;
                  VarHandle.storeStoreFence();
               }

               spans.add(spanProp);
            }

            // Modifiers are rendered through ModifierWrapper.D directly, and max lines through
            // ProtoHolder kind 25.
            StringBuilder maxLinesBuilder = builder.append(Collections.unmodifiableList(spans)).append(", modifiers=").append(spannable.hasModifiers() ? ModifierWrapper.D(spannable.getModifiers()) : null).append(", maxLines=");
            ProtoHolder maxLines;
            if (spannable.hasMaxLines()) {
               MaxLinesValue maxLinesValue = spannable.getMaxLines();
               maxLines = new ProtoHolder(25);
               maxLines.value = maxLinesValue;
               VarHandle.storeStoreFence();
            } else {
               maxLines = null;
            }

            StringBuilder alignmentBuilder = maxLinesBuilder.append(maxLines).append(", multilineAlignment=");
            StyleProp alignment;
            if (spannable.hasMultilineAlignment()) {
               HorizontalAlignment multilineAlignment = spannable.getMultilineAlignment();
               // The two-argument constructor sets kind 8 itself, so no separate value store or
               // fence is needed here.
               alignment = new StyleProp(multilineAlignment, null);
            } else {
               alignment = null;
            }

            StringBuilder overflowBuilder = alignmentBuilder.append(alignment).append(", overflow=");
            StyleProp overflow;
            if (spannable.hasOverflow()) {
               TextOverflowMessage textOverflow = spannable.getOverflow();
               overflow = new StyleProp(16);
               overflow.value = textOverflow;
               VarHandle.storeStoreFence();
            } else {
               overflow = null;
            }

            StringBuilder lineHeightBuilder = overflowBuilder.append(overflow).append(", lineHeight=");
            TaggedValueHolder lineHeight;
            if (spannable.hasLineHeight()) {
               FontSize lineHeightSize = spannable.getLineHeight();
               // The line height reuses TaggedValueHolder kind 2, the same holder that prints the
               // FontStyle size.
               lineHeight = new TaggedValueHolder(2);
               lineHeight.value = lineHeightSize;
               VarHandle.storeStoreFence();
            } else {
               lineHeight = null;
            }

            result = lineHeightBuilder.append(lineHeight).append("}").toString();
            return result;
         }
         case 14: {
            StringBuilder builder = new StringBuilder("StrokeCapProp{value=");
            StrokeOptions stroke = (StrokeOptions)this.value;
            // The cap enum is always printed because it has no presence check; the shadow is
            // printed only when present, through ProtoHolder kind 0.
            StringBuilder shadowBuilder = builder.append(stroke.getCap().format()).append(", shadow=");
            ProtoHolder shadow;
            if (stroke.hasShadow()) {
               ShadowMessage shadowMessage = stroke.getShadow();
               shadow = new ProtoHolder(0);
               shadow.value = shadowMessage;
               VarHandle.storeStoreFence();
            } else {
               shadow = null;
            }

            return shadowBuilder.append(shadow).append("}").toString();
         }
         case 15:
            return "TextAlignmentProp{value=" + ((TextAlignmentMessage)this.value).getAlignment().format() + "}";
         case 16:
            return "TextOverflowProp{value=" + ((TextOverflowMessage)this.value).getOverflow().format() + "}";
         case 17:
            return "VerticalAlignmentProp{value=" + ((VerticalAlignMessage)this.value).getVerticalAlign().format() + "}";
         case 22: {
            StringBuilder builder = new StringBuilder("AnimatedVisibility{enterTransition=");
            AnimatedVisibility visibility = (AnimatedVisibility)this.value;
            StyleProp enter;
            // Enter and exit transitions become kinds 27 and 28, whose cases below print their
            // fade and slide parts.
            if (visibility.hasEnterTransition()) {
               EnterTransition enterTransition = visibility.getEnterTransition();
               enter = new StyleProp(27);
               enter.value = enterTransition;
               VarHandle.storeStoreFence();
            } else {
               enter = null;
            }

            StringBuilder exitBuilder = builder.append(enter).append(", exitTransition=");
            StyleProp exit;
            if (visibility.hasExitTransition()) {
               ExitTransition exitTransition = visibility.getExitTransition();
               exit = new StyleProp(28);
               exit.value = exitTransition;
               VarHandle.storeStoreFence();
            } else {
               exit = null;
            }

            result = exitBuilder.append(exit).append("}").toString();
            return result;
         }
         case 23: {
            StringBuilder builder = new StringBuilder("ArcModifiers{clickable=");
            ArcModifiers arcModifiers = (ArcModifiers)this.value;
            ClickableModifier clickable;
            if (arcModifiers.hasClickable()) {
               ClickableConfig clickableConfig = arcModifiers.getClickable();
               // Clickable uses ClickableModifier with a null second argument, semantics is nested
               // as kind 29, and opacity goes through FloatFormats.of.
               clickable = new ClickableModifier(clickableConfig, null);
            } else {
               clickable = null;
            }

            StringBuilder semanticsBuilder = builder.append(clickable).append(", semantics=");
            StyleProp semantics;
            if (arcModifiers.hasSemantics()) {
               SemanticsProto semanticsProto = arcModifiers.getSemantics();
               semantics = new StyleProp(29);
               semantics.value = semanticsProto;
               VarHandle.storeStoreFence();
            } else {
               semantics = null;
            }

            return semanticsBuilder.append(semantics).append(", opacity=").append(arcModifiers.hasOpacity() ? FloatFormats.of(arcModifiers.getOpacity()) : null).append("}").toString();
         }
         case 24: {
            StringBuilder builder = new StringBuilder("Background{color=");
            BackgroundStyle background = (BackgroundStyle)this.value;
            StringBuilder cornerBuilder = builder.append(background.hasColor() ? ColorFormats.format(background.getColor()) : null).append(", corner=");
            CornerModifier corner;
            if (background.hasCorner()) {
               CornerConfig cornerConfig = background.getCorner();
               // The corner uses CornerModifier with a null second argument, and a present brush
               // is converted by ArrayIterators.toBrush.
               corner = new CornerModifier(cornerConfig, null);
            } else {
               corner = null;
            }

            return cornerBuilder.append(corner).append(", brush=").append(background.hasBrush() ? ArrayIterators.toBrush(background.getBrush()) : null).append("}").toString();
         }
         case 25: {
            StringBuilder builder = new StringBuilder("Border{width=");
            BorderStyle border = (BorderStyle)this.value;
            // Both fields print null when absent, so a border with only a width set ends in
            // color=null}.
            return builder.append(border.hasWidth() ? DpUtils.from(border.getWidth()) : null).append(", color=").append(border.hasColor() ? ColorFormats.format(border.getColor()) : null).append("}").toString();
         }
         case 26:
            // The tag data array is printed by Arrays.toString as a bracketed list, with no
            // presence check.
            return "ElementMetadata{tagData=" + Arrays.toString(((ElementMetadata)this.value).getTagData().h()) + "}";
         case 27: {
            StringBuilder builder = new StringBuilder("EnterTransition{fadeIn=");
            EnterTransition enterTransition = (EnterTransition)this.value;
            FadeInTransitionInfo fadeIn;
            if (enterTransition.hasFadeIn()) {
               FadeIn fadeInProto = enterTransition.getFadeIn();
               // Fade-in and slide-in are each wrapped in their info holders only when present,
               // and otherwise print null.
               fadeIn = new FadeInTransitionInfo();
               fadeIn.value = fadeInProto;
               VarHandle.storeStoreFence();
            } else {
               fadeIn = null;
            }

            StringBuilder slideInBuilder = builder.append(fadeIn).append(", slideIn=");
            SlideInTransitionInfo slideIn;
            if (enterTransition.hasSlideIn()) {
               SlideIn slideInProto = enterTransition.getSlideIn();
               slideIn = new SlideInTransitionInfo();
               slideIn.value = slideInProto;
               VarHandle.storeStoreFence();
            } else {
               slideIn = null;
            }

            return slideInBuilder.append(slideIn).append("}").toString();
         }
         case 28: {
            StringBuilder builder = new StringBuilder("ExitTransition{fadeOut=");
            ExitTransition exitTransition = (ExitTransition)this.value;
            FadeOutTransitionInfo fadeOut;
            if (exitTransition.hasFadeOut()) {
               FadeOut fadeOutProto = exitTransition.getFadeOut();
               fadeOut = new FadeOutTransitionInfo();
               fadeOut.value = fadeOutProto;
               VarHandle.storeStoreFence();
            } else {
               fadeOut = null;
            }

            StringBuilder slideOutBuilder = builder.append(fadeOut).append(", slideOut=");
            SlideOutTransitionInfo slideOut;
            if (exitTransition.hasSlideOut()) {
               SlideOut slideOutProto = exitTransition.getSlideOut();
               slideOut = new SlideOutTransitionInfo();
               // This holder stores its message in the transition field, not value as the other
               // holders do.
               slideOut.transition = slideOutProto;
               VarHandle.storeStoreFence();
            } else {
               slideOut = null;
            }

            return slideOutBuilder.append(slideOut).append("}").toString();
         }
         case 29: {
            StringBuilder builder = new StringBuilder("Semantics{contentDescription=");
            SemanticsProto semantics = (SemanticsProto)this.value;
            // Role and heading are always printed because they have no presence check, while the
            // content and state descriptions print null when absent.
            return builder.append(semantics.hasContentDescription() ? ContentDescription.format(semantics.getContentDescription()) : null).append(", role=").append(semantics.getRole().format()).append(", stateDescription=").append(semantics.hasStateDescription() ? ContentDescription.format(semantics.getStateDescription()) : null).append(", heading=").append(semantics.getHeading()).append("}").toString();
         }
         default:
            // Kinds with no case here, such as 18 to 21, fall back to the default Object.toString.
            return super.toString();
      }
   }
}
