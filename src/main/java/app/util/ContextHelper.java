/*
 * Derives a fingerprint of the installed app from the package manager.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Facts about the installed app.
 */
public final class ContextHelper {
    /**
     * The upper-case hex SHA-256 of the app's first signing certificate. Throws when the package
     * has no signatures.
     */
    public static String signatureHash(Context context) throws Exception {
        // GET_SIGNATURES fills signatures. Only the first certificate is hashed.
        Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 255 turns the signed byte into 0 to 255, so -1 prints as "FF". The
            // 32-byte digest gives 64 characters.
            hex.append(String.format("%02X", b & 255));
        }
        return hex.toString();
    }
}
