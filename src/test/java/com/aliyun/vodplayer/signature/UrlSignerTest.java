/*
 * Checks UrlSigner.buildSignedUrl against one fixed URL: params and urlParams end up merged into a
 * single query sorted by key, values are percent-encoded, and Signature is appended last.
 */
package com.aliyun.vodplayer.signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlSignerTest {

    @Test
    public void signedUrlMatchesTheOneWorkedOutByHand() {
        // The keys go into a LinkedHashMap out of order, so the sorted order in the expected URL
        // has to come from the signer.
        Map<String, String> params = new LinkedHashMap<>();
        // The space and the asterisk are expected as %20 and %2A, which form encoding would not
        // give, since it writes a space as + and leaves * as it is.
        params.put("VideoId", "v 1*");
        params.put("Action", "GetPlayInfo");
        params.put("Timestamp", "2020-01-01T00:00:00Z");
        params.put("AccessKeyId", "testid");
        Map<String, String> urlParams = new LinkedHashMap<>();
        urlParams.put("Format", "JSON");

        String url = new UrlSigner("testid", "testsecret").buildSignedUrl("https://vod.example.com/", "GET", params, urlParams);

        // HMAC-SHA1 under "testsecret&" of GET&%2F&<encoded sorted query>, worked out once with python3.
        assertEquals("https://vod.example.com/?AccessKeyId=testid&Action=GetPlayInfo&Format=JSON"
                + "&Timestamp=2020-01-01T00%3A00%3A00Z&VideoId=v%201%2A&Signature=DGsnuFyCyCZaB4QB80cjDLcsHxI%3D", url);
    }
}
