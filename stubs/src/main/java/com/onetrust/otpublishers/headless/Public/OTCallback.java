package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/** Stand-in for the consent SDK's setup callback. */
public interface OTCallback {
    void onSuccess(OTResponse otResponse);

    void onFailure(OTResponse otResponse);
}
