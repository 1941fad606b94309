/*
 * Converts text to and from the gzip-then-Base64 form. encrypt compresses the UTF-8 bytes and
 * Base64-encodes them without line breaks; decrypt decodes, inflates in 4096-byte reads and
 * rebuilds the UTF-8 string. No key or cipher is involved.
 */
package com.admin.myhrone.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Wire format of the *Enc.php endpoints: a body is gzipped, then Base64-encoded. decrypt reverses
 * it.
 */
public class GzipUtils {

    public static String encrypt(String string) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The gzip stream must be closed before toByteArray, because closing writes the gzip
        // trailer; reading os inside the try would give a truncated stream.
        try (GZIPOutputStream gos = new GZIPOutputStream(os)) {
            gos.write(string.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }

    public static String decrypt(String string) throws IOException {
        byte[] compressed = Base64.decode(string, Base64.DEFAULT);
        try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = gis.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return new String(os.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
