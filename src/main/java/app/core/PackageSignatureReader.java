/*
 * Looks up a package's signatures through PackageManager; an unknown package name throws
 * NameNotFoundException rather than returning an empty array.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class PackageSignatureReader extends BaseSignatureReader {

    @Override
    public final Signature[] getSignatures(final PackageManager packageManager, final String packageName) throws PackageManager.NameNotFoundException {
        // 64 = PackageManager.GET_SIGNATURES
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
}
