/*
 * Checks how Ok.parseRedirectUrl reads an authorization redirect: the token and session secret
 * come from the part after '#' with percent-escapes decoded, while a redirect carrying an error or
 * no fragment gives null.
 */
package com.ixnerex.hitster.api.ok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkTest {

    @Test
    public void theRedirectCarriesTheTokenAndItsSecret() {
        OkAccessToken token = Ok.parseRedirectUrl(
                "ok512://authorize#access_token=-s-4.Ab%2BC&session_secret_key=9f0e&expires_in=1800");
        // %2B decodes to '+', so the token reads "-s-4.Ab+C".
        assertEquals("-s-4.Ab+C", token.getAccessToken());
        assertEquals("9f0e", token.getSessionSecretKey());

        assertNull(Ok.parseRedirectUrl("ok512://authorize#error=access_denied"));
        assertNull(Ok.parseRedirectUrl("ok512://authorize"));
    }
}
