/*
 * Turns a selector color-state-list XML resource into an Android ColorStateList. inflate skips
 * ahead to the first start tag and hands the parser to parseColorStateList. That method reads each
 * direct item child and resolves its base color, which may mean recursively inflating a nested
 * color resource and using its default color. It then applies optional alpha and lStar adjustments
 * and stores the item's state spec and color in parallel growable arrays. Items keep their
 * document order in the result.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {

	/**
	 * Scratch TypedValue for resolving color resources, created lazily per thread so parsers on
	 * different threads never share one.
	 */
	public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

	public static ColorStateList inflate(
			Resources resources, XmlResourceParser parser,
			Resources.Theme theme
	) throws IOException, XmlPullParserException {
		final AttributeSet attrs = Xml.asAttributeSet(parser);

		// In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT, so the loop stops at whichever
		// comes first.
		int type;
		while ((type = parser.next()) != 2 && type != 1);

		// Hitting END_DOCUMENT first means the document has no element at all.
		if (type != 2) {
			throw new XmlPullParserException("No start tag found");
		} else {
			return parseColorStateList(resources, parser, attrs, theme);
		}
	}

	public static ColorStateList parseColorStateList(
			Resources resources, XmlPullParser parser,
			AttributeSet attrs, Resources.Theme theme
	) throws IOException, XmlPullParserException {
		final String rootName = parser.getName();
		if (!rootName.equals("selector")) {
			throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + rootName);
		}
		// Direct children of the selector sit one level deeper than it; deeper tags are skipped by
		// the depth check below.
		final int innerDepth = parser.getDepth() + 1;
		// Parallel arrays with starting capacity 20; listSize counts the filled slots in both.
		int[][] stateSpecs = new int[20][];
		int[] colorList = new int[20];
		int listSize = 0;

		int type;
		int depth;
		// Stops at END_DOCUMENT or at an END_TAG (3) shallower than the items, which is the
		// closing selector tag.
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && ((depth = parser.getDepth()) >= innerDepth || type != 3)) {
			if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
				final int[] attrDef = Styleables.ColorStateListItem;

				TypedArray typedArray;
				// With a theme, theme attribute references in the item can resolve; without one,
				// only plain resource values are read.
				if (theme == null) {
					typedArray = resources.obtainAttributes(attrs, attrDef);
				} else {
					typedArray = theme.obtainStyledAttributes(attrs, attrDef, 0, 0);
				}

				// Fallback color used when the item has no usable color attribute.
				int baseColor = -65281;
				// -1 means the color is a literal rather than a resource reference, so the else
				// branch reads it directly.
				final int baseColorRes = typedArray.getResourceId(Styleables.ColorStateListItem_android_color, -1);
				if (baseColorRes != -1) {
					TypedValue defaultColorValue = typedValueCache.get();
					if (defaultColorValue == null) {
						defaultColorValue = new TypedValue();
						typedValueCache.set(defaultColorValue);
					}
					resources.getValue(baseColorRes, defaultColorValue, true);

					// Types 28 to 31 are TypedValue's color-int range; anything else is treated as
					// a nested color-state-list XML file.
					if (defaultColorValue.type >= 28 && defaultColorValue.type <= 31) {
						baseColor = typedArray.getColor(Styleables.ColorStateListItem_android_color, -65281);
					} else {
						try {
							final XmlResourceParser nestedParser = resources.getXml(baseColorRes);
							try {
								// The nested list's default color becomes this item's base color;
								// finally closes the nested parser even when inflation throws.
								baseColor = inflate(resources, nestedParser, theme).getDefaultColor();
							} finally {
								nestedParser.close();
							}
						} catch (Exception e) {
							// If the nested resource can't be parsed as a color state list, fall
							// back to reading it as a plain color.
							baseColor = typedArray.getColor(Styleables.ColorStateListItem_android_color, -65281);
						}
					}
				} else {
					baseColor = typedArray.getColor(Styleables.ColorStateListItem_android_color, -65281);
				}

				float alpha = 1f;
				// The framework android:alpha takes precedence over the app-namespace alpha; with
				// neither, alpha stays 1.
				if (typedArray.hasValue(Styleables.ColorStateListItem_android_alpha)) {
					alpha = typedArray.getFloat(Styleables.ColorStateListItem_android_alpha, 1.0f);
				} else if (typedArray.hasValue(Styleables.ColorStateListItem_alpha)) {
					alpha = typedArray.getFloat(Styleables.ColorStateListItem_alpha, 1.0f);
				}

				// -1 marks lStar as unset; any value outside 0 to 100 disables the tone adjustment
				// further down.
				float lStar = -1f;
				if (typedArray.hasValue(Styleables.ColorStateListItem_android_lStar)) {
					lStar = typedArray.getFloat(Styleables.ColorStateListItem_android_lStar, -1f);
				} else {
					lStar = typedArray.getFloat(Styleables.ColorStateListItem_lStar, -1f);
				}

				// Recycled after its last read; the state loop below reads the raw AttributeSet
				// instead.
				typedArray.recycle();

				// Every attribute except color, alpha and lStar is a state: true stores its id,
				// false stores the negated id. For example, state_pressed true plus state_enabled
				// false gives pressed and minus enabled.
				final int attrCount = attrs.getAttributeCount();
				final int[] stateSpec = new int[attrCount];
				int index = 0;
				for (int i = 0; i < attrCount; i++) {
					final int stateResId = attrs.getAttributeNameResource(i);
					if (stateResId != android.R.attr.color
							&& stateResId != android.R.attr.alpha
							&& stateResId != AttrIds.alpha
							&& stateResId != AttrIds.lStar) {
						stateSpec[index++] = attrs.getAttributeBooleanValue(i, false) ?
								stateResId : -stateResId;
					}
				}

				// Cuts the spec down to the index entries actually filled.
				final int[] sSpec = StateSet.trimStateSet(stateSpec, index);
				final int newColor;

				final boolean useCam16Algorithm = lStar >= 0f && lStar <= 100f;

				if (alpha != 1.0f || useCam16Algorithm) {
					int modifiedColor = baseColor;

					// alpha scales the base color's own alpha with rounding: base alpha 255 and
					// alpha 0.5 give 127.5 + 0.5, which truncates to 128.
					int alphaAttr = MathHelper.clamp((int) (alpha * Color.alpha(modifiedColor) + 0.5f),
							0, 255);

					if (useCam16Algorithm) {
						Cam16Color cam16 = Cam16Color.fromInt(modifiedColor);
						float hueAttr = cam16.hue;
						float chromaAttr = cam16.chroma;

						ViewingEnvironment vc = ViewingEnvironment.DEFAULT;
						float tone;

						// When chroma is very low or lStar rounds to 0 or 100, the color is taken
						// straight from labToArgb(lStar) and the search is skipped.
						if (chromaAttr < 1.0 || Math.round(lStar) <= 0.0 || Math.round(lStar) >= 100.0) {
							modifiedColor = CoroutineLauncher.labToArgb(lStar);
						} else {
							hueAttr = hueAttr < 0 ? 0 : Math.min(360, hueAttr);
							tone = lStar;
							float criticalPlane = 0.4f;
							float low = 0.0f;
							float high = chromaAttr;
							float mid = chromaAttr;
							boolean possibleAnswerFound = true;
							Cam16Color answer = null;

							// Outer loop over chroma. The first pass tries the full chroma and
							// accepts any hit at once. After a miss it bisects between low and
							// high until they are within 0.4.
							while (Math.abs(low - high) >= criticalPlane) {
								float bestDeltaE = 1000.0f;
								float maxTone = 100.0f;
								float minTone = 0.0f;
								float bestTone = 1000.0f;
								Cam16Color bestCam = null;

								// Inner bisection over tone in 0 to 100. Each candidate is
								// rendered to ARGB and its L* measured, until the tone span is
								// 0.01 or less.
								while (Math.abs(minTone - maxTone) > 0.01f) {
									tone = (maxTone - minTone) / 2.0f + minTone;
									modifiedColor = Cam16Color.fromJch(tone, mid, hueAttr).toInt(ViewingEnvironment.DEFAULT);

									final float linearR = CoroutineLauncher.linearizeChannel(Color.red(modifiedColor));
									final float linearG = CoroutineLauncher.linearizeChannel(Color.green(modifiedColor));
									final float linearB = CoroutineLauncher.linearizeChannel(Color.blue(modifiedColor));

									final float[] wp = CoroutineLauncher.whitePoints[1];
									final float x = linearR * wp[0] + linearG * wp[1] + linearB * wp[2];
									float normalizedTone = x / 100.0f;

									// CIE L* from the normalized value: linear below 0.008856,
									// otherwise 116 times the cube root minus 16, so 1.0 gives
									// 100.
									if (normalizedTone <= 0.008856452f) {
										normalizedTone = 903.2963f * normalizedTone;
									} else {
										normalizedTone = 116.0f * (float) Math.cbrt(normalizedTone) - 16.0f;
									}

									float deltaE = Math.abs(lStar - normalizedTone);
									// Candidates within 0.2 of the target lStar are checked for
									// hue drift in UCS space. A candidate is kept when the scaled
									// distance is at most 1.
									if (deltaE < 0.2f) {
										Cam16Color projectedCam = Cam16Color.fromInt(modifiedColor);
										Cam16Color proposedCam = Cam16Color.fromJch(projectedCam.lightness, projectedCam.chroma, hueAttr);

										final float dH = projectedCam.ucsJ - proposedCam.ucsJ;
										final float dE = projectedCam.ucsA - proposedCam.ucsA;
										final float dF = projectedCam.ucsB - proposedCam.ucsB;

										final float dTone = (float) (Math.pow(Math.sqrt(dH * dH + dE * dE + dF * dF), 0.63) * 1.41);

										if (dTone <= 1) {
											bestTone = dTone;
											bestDeltaE = deltaE;
											bestCam = projectedCam;
										}
									}
									if (bestDeltaE == 0.0f && bestTone == 0.0f) {
										break;
									}
									// A measured L* below the target raises the lower tone bound;
									// otherwise the upper bound drops.
									if (normalizedTone < lStar) {
										minTone = tone;
									} else {
										maxTone = tone;
									}
								}
								if (possibleAnswerFound) {
									if (bestCam != null) {
										answer = bestCam;
										break;
									} else {
										possibleAnswerFound = false;
										mid = low + (high - low) / 2.0f;
									}
								} else {
									// During bisection, a miss lowers the chroma ceiling, while a
									// hit is recorded and raises the floor, so the highest working
									// chroma found is kept.
									if (bestCam == null) {
										high = mid;
									} else {
										answer = bestCam;
										low = mid;
									}
									mid = low + (high - low) / 2.0f;
								}
							}
							// No chroma produced an acceptable candidate, so the color falls back
							// to labToArgb(lStar).
							if (answer == null) {
								modifiedColor = CoroutineLauncher.labToArgb(lStar);
							} else {
								modifiedColor = answer.toInt(vc);
							}
						}

					}

					// Keeps the RGB bits of the adjusted color and replaces its alpha byte with
					// alphaAttr.
					newColor = (modifiedColor & 0x00ffffff) | ((alphaAttr & 0xFF) << 24);

				} else {
					newColor = baseColor;
				}

				// Use additional capacity so we can append without needing to grow later.
				if (listSize + 1 > colorList.length) {
					// Growth goes to 8 when listSize is 4 or less, otherwise it doubles; with a
					// starting capacity of 20, the first growth takes 20 to 40.
					int[] outColors = new int[listSize <= 4 ? (8) : (listSize * 2)];
					System.arraycopy(colorList, 0, outColors, 0, listSize);
					colorList = outColors;
				}
				colorList[listSize] = newColor;

				// Use additional capacity so we can append without needing to grow later.
				if (listSize + 1 > stateSpecs.length) {
					// The component type of int[][] is int[], so this creates a larger int[][].
					int[][] outSpecs = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), (listSize <= 4) ? 8 : (listSize * 2));
					System.arraycopy(stateSpecs, 0, outSpecs, 0, listSize);
					stateSpecs = outSpecs;
				}
				stateSpecs[listSize] = sSpec;

				listSize++;
			}
		}

		// Copies both arrays down to exactly listSize entries, so an empty selector yields an
		// empty ColorStateList.
		final int[] colors = new int[listSize];
		final int[][] stateSpecArray = new int[listSize][];
		System.arraycopy(colorList, 0, colors, 0, listSize);
		System.arraycopy(stateSpecs, 0, stateSpecArray, 0, listSize);
		return new ColorStateList(stateSpecArray, colors);
	}
}
