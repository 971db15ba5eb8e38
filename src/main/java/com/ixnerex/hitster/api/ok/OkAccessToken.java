package com.ixnerex.hitster.api.ok;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An Odnoklassniki access token and the session secret that signs the calls made with it.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OkAccessToken {
    String accessToken;
    String sessionSecretKey;
}
