/*
 * Checks the app's request encoding against the JDK's own gzip and Base64. GzipUtils.decrypt must
 * read Base64 text of JDK gzip output, and GzipUtils.encrypt must produce Base64 gzip that the JDK
 * can unpack and decrypt can reverse. The second test decodes a society-list body from ApiRawBody
 * and expects a JSON object holding exactly the seven values it was given.
 */
package com.admin.myhrone.network;

import com.admin.myhrone.utils.GzipUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    /**
     * Non-ASCII letters and an arrow make a round trip through any charset other than UTF-8 fail
     * the equality checks.
     */
    private static final String TEXT = "{\"status\":\"200\",\"message\":\"Société → ok\"}";

    @Test
    public void gzipUtilsSpeaksTheJdksGzipAndBase64() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the gzip stream before toByteArray runs, which writes the gzip
        // trailer; reading the bytes inside the block would give an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(TEXT.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(TEXT, GzipUtils.decrypt(Base64.getEncoder().encodeToString(bytes.toByteArray())));

        String encrypted = GzipUtils.encrypt(TEXT);
        try (GZIPInputStream gunzip = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(encrypted)))) {
            assertEquals(TEXT, new String(gunzip.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(TEXT, GzipUtils.decrypt(encrypted));
    }

    @Test
    public void societyListBodyCarriesEachArgumentUnderItsKey() throws Exception {
        JSONObject body = new JSONObject(GzipUtils.decrypt(ApiRawBody.getSocietyListEnc("getSociety", "101", "12", "783", "1", "acme", "2")));
        // Seven keys for seven arguments shows nothing extra is added; the first argument is
        // stored under the key "getSociety" itself.
        assertEquals(7, body.length());
        assertEquals("getSociety", body.getString("getSociety"));
        assertEquals("101", body.getString("country_id"));
        assertEquals("12", body.getString("state_id"));
        assertEquals("783", body.getString("city_id"));
        assertEquals("1", body.getString("society_id"));
        assertEquals("acme", body.getString("company_name"));
        assertEquals("2", body.getString("language_id"));
    }
}
