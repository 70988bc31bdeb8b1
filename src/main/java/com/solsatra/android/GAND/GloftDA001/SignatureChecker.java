package com.solsatra.android.GAND.GloftDA001;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.GLUtils.Base64Coder;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reports facts about this package's signing certificate or installer as strings. Every failure
 * path returns the literal text "null" instead of a null reference, so callers cannot tell a
 * failure from an absent value.
 */
public class SignatureChecker {
    private static Context context;

    /**
     * Integer.toHexString sign-extends negative bytes, so (byte)0xAB gives "ffffffab" and only the
     * last two characters are kept. Single digits get a leading zero. The colons are then
     * stripped, giving uppercase hex with two characters per byte, or "" for an empty array.
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString().replaceAll(":", "");
    }

    /**
     * Stores the context in the static field that the other methods read, so they must not run
     * before this call. Types 0-4 are handled; any other type returns "".
     */
    public static String getCertificate(Context context, int type) {
        SignatureChecker.context = context;
        switch (type) {
            case 0:
                return getCertificateFingerprint("MD5");
            case 1:
                return getCertificateFingerprint("SHA1");
            case 2:
                return getCertificateFingerprint("SHA256");
            case 3:
                return getPemCertificate();
            case 4:
                return getInstallerPackage();
            default:
                return "";
        }
    }

    /**
     * Only the first signature is used. An unknown algorithm, a missing package or an encoding
     * failure leaves the fingerprint null, which is returned as "null".
     */
    public static String getCertificateFingerprint(String algorithm) {
        final String result;
        String fingerprint = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.solsatra.android.GAND.GloftDA001", PackageManager.GET_SIGNATURES);
            Utils.filterPackageInfo(info);
            byte[] signature = info.signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(signature);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
            }
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                // The digest covers the whole encoded certificate, not just its public key.
                byte[] publicKey = md.digest(c.getEncoded());
                fingerprint = byte2HexFormatted(publicKey);
            } catch (NoSuchAlgorithmException e) {
            } catch (CertificateEncodingException e) {
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if(fingerprint == null)
            result = "null";
        else
            result = fingerprint;
        return result;
    }

    /**
     * A null installer name comes back as the string "null".
     */
    public static String getInstallerPackage() {
        final String result;
        String installerPackage = context.getPackageManager().getInstallerPackageName("com.solsatra.android.GAND.GloftDA001");
        if (installerPackage == null)
            result = "null";
        else
            result = installerPackage;
        return result;
    }

    /**
     * Base64 of the first signature's raw certificate bytes, with no BEGIN/END lines added.
     */
    public static String getPemCertificate() {
        final String result;
        String pemCert = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.solsatra.android.GAND.GloftDA001", PackageManager.GET_SIGNATURES);
            Utils.filterPackageInfo(info);
            pemCert = new String(Base64Coder.encode(info.signatures[0].toByteArray()));
        } catch (PackageManager.NameNotFoundException e) {
        }
        if(pemCert == null)
            result = "null";
        else
            result = pemCert;
        return result;
    }
}
