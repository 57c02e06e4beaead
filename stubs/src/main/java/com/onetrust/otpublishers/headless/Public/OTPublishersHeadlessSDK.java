package com.onetrust.otpublishers.headless.Public;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * Stand-in for the consent SDK's headless entry point (the SDK is not served by the registry). It
 * downloads nothing and shows no banner: setup succeeds at once, and the banner counts as due
 * until one activity has asked to show it.
 */
public class OTPublishersHeadlessSDK {

    private static boolean bannerShown;

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void initOTSDKData(String cdnLocation, String domainIdentifier, String languageCode,
                              OTSdkParams params, OTCallback callback) {
        callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "Stand-in: no consent data downloaded"));
    }

    public boolean shouldShowBanner() {
        return !bannerShown;
    }

    public void showBannerUI(AppCompatActivity activity) {
        bannerShown = true;
    }
}
