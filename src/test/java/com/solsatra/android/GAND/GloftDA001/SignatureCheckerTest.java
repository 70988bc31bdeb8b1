/*
 * Installs a fixed certificate as the package's only signature in Robolectric's package manager.
 * It then checks what SignatureChecker.getCertificate returns for selectors 2 to 5: the uppercase
 * hex SHA-256 of the certificate bytes, the certificate as base64, the installer name before and
 * after one is recorded, and an empty string.
 */
package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing facts read from the package as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    /** A self-signed test certificate (CN=Test), DER in base64. */
    private static final String CERT = "MIIBNjCB3KADAgECAgkAvLuA1+41xngwCgYIKoZIzj0EAwIwDzENMAsGA1UEAxMEVGVzdDAeFw0yNjEyMTYxNDU3MzlaFw0zNjEyMTMxNDU3MzlaMA8xDTALBgNVBAMTBFRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQyKdJlCjW/wf07nLE/qkg8KZURmNPQCUcpvm7b9ECGbRfLvU0t8Zf0MnybyVd+LKQD1OcT2lfw/g1hsGeAwTjroyEwHzAdBgNVHQ4EFgQU4NH4O+q8eMqXzzYLrdbDr9qXDZMwCgYIKoZIzj0EAwIDSQAwRgIhAKxjTea0VWfaZW2zP+wgzmFotbhFIlpzszsfenz/2M8vAiEAh3rfX6Pj7Jv+8pFcxeaapyyYwMEdx/g2KzkvpAna44k=";

    @Test
    public void fingerprintCertificateAndInstallerAreReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        byte[] der = Base64.getDecoder().decode(CERT);
        // Replaces the signatures on the shadow's own package record, so a later package lookup
        // for this package carries this one certificate.
        shadowOf(pm).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] { new Signature(der) };
        StringBuilder sha256 = new StringBuilder();
        // Builds the expected fingerprint as two uppercase hex digits per digest byte with no
        // separators, which gives 64 characters for the 32-byte SHA-256.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(der)) {
            sha256.append(String.format("%02X", b));
        }
        assertEquals(sha256.toString(), SignatureChecker.getCertificate(context, 2));
        // Selector 3 must reproduce CERT exactly, with the standard base64 alphabet, padding and
        // no line breaks, because the comparison is on the whole string.
        assertEquals(CERT, SignatureChecker.getCertificate(context, 3));
        // With no installer recorded, selector 4 yields the four-letter text "null", not a null
        // reference.
        assertEquals("null", SignatureChecker.getCertificate(context, 4));
        pm.setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertEquals("com.android.vending", SignatureChecker.getCertificate(context, 4));
        assertEquals("", SignatureChecker.getCertificate(context, 5));
    }
}
