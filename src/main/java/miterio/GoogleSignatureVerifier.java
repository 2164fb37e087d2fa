/*
 * Process-wide singleton that checks a package's signing certificate against known signature
 * entries. getInstance checks the context, initialises SignatureRegistry on first creation and
 * keeps the application context; verifySignature returns the matching known entry or null.
 */
package miterio;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.util.Log;

public class GoogleSignatureVerifier {

    private final Context appContext;

    private static GoogleSignatureVerifier instance;

    private GoogleSignatureVerifier(final Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static GoogleSignatureVerifier getInstance(final Context context) {

        ContextCheck.check(context);
        // Creation is synchronized on the class, so SignatureRegistry.init and construction run
        // once even when first calls overlap.
        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                SignatureRegistry.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }
        return instance;
    }

    SignatureRegistry.SignatureEntry verifySignature(final PackageInfo packageInfo,
                                                     final SignatureRegistry.SignatureEntry... knownEntries) {
        final SignatureRegistry.SignatureEntry result;
        // Null is returned when the package has no signatures, more than one, or a single one that
        // equals none of knownEntries; only a single-signer package can match.
        if (packageInfo.signatures == null) {
            result = null;
        } else if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            result = null;
        } else {
            // The certificate bytes are wrapped in a ByteSignature so they can be compared with
            // equals against each known entry in turn; the first equal entry is returned.
            final SignatureRegistry.SignatureEntry entry =
                    new SignatureRegistry.ByteSignature(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < knownEntries.length; i++) {
                if (knownEntries[i].equals(entry)) {
                    return knownEntries[i];
                }
            }
            final String packageName = packageInfo.packageName;
            // With no match, the found signature is logged Base64-encoded at verbose level.
            final String signature = Base64.encodeToString(entry.getBytes(), Base64.DEFAULT);
            Log.v("GoogleSignatureVerifier", packageName + " signature not valid.  Found: \n" + signature);
            result = null;
        }
        return result;
    }

}
