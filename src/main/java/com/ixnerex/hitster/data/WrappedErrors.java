package com.ixnerex.hitster.data;

import java.util.List;

import lombok.Data;

import retrofit.RetrofitError;

/**
 * The API's error body, {"errors": [ApiError, ...]}.
 */
@Data
public class WrappedErrors {
    List<ApiError> errors;

    /**
     * The errors of a failed API call, read from its body with the adapter's converter; null when the
     * failure has no response body.
     */
    public static List<ApiError> maybeFrom(Throwable throwable) {
        if (!(throwable instanceof RetrofitError)) {
            return null;
        }
        RetrofitError error = (RetrofitError) throwable;
        if (error.getResponse() == null || error.getResponse().getBody() == null) {
            return null;
        }
        WrappedErrors body = (WrappedErrors) error.getBodyAs(WrappedErrors.class);
        return body != null ? body.getErrors() : null;
    }
}
