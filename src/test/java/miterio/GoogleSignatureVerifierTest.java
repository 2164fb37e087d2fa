/*
 * Checks that verifySignature returns, by identity, the given entry whose bytes equal the
 * package's signature, and null when none match. It also checks that getInstance throws
 * IllegalArgumentException for a null context.
 */
package miterio;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignatureVerifierTest {

    @Test
    public void verifySignatureGivesTheKnownEntryWithEqualBytes() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.signed";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // other has different bytes and is passed first, so a result that just took the first
        // entry would fail assertSame.
        SignatureRegistry.SignatureEntry other = new SignatureRegistry.ByteSignature(new byte[] {9});
        SignatureRegistry.SignatureEntry known =
                new SignatureRegistry.ByteSignature(new byte[] {1, 2, 3});
        GoogleSignatureVerifier verifier =
                GoogleSignatureVerifier.getInstance(RuntimeEnvironment.getApplication());

        assertSame(known, verifier.verifySignature(info, other, known));
        // With only the non-matching entry the result is null, with no fallback to that entry.
        assertNull(verifier.verifySignature(info, other));
    }

    @Test(expected = IllegalArgumentException.class)
    public void getInstanceRefusesANullContext() {
        GoogleSignatureVerifier.getInstance(null);
    }
}
