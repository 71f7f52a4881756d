/*
 * Holds the standard Base64 alphabet as a byte array, filled once by a static initializer that
 * UTF-8 encodes the 64 symbols.
 */
package app.core;

import okio.ByteString;

public abstract class Base64Tables
{
	public static final byte[] STANDARD_ALPHABET;

	static
	{
		STANDARD_ALPHABET = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
		ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
