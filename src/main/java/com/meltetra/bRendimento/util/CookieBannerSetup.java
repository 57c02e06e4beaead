/*
 * Starts the OneTrust consent SDK for an activity and tells the rest of the app, through EventBus,
 * when its banner should appear. A connectivity check through DeviceUtil comes first, then the SDK
 * parameters are built and the SDK instance is created. The instance loads its data
 * asynchronously, and only the success callback decides whether to post a BannerController that
 * wraps the SDK.
 */
package com.meltetra.bRendimento.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.meltetra.bRendimento.events.BannerController;

import org.greenrobot.eventbus.EventBus;

public class CookieBannerSetup
{
    private static final String CDN_DOMAIN = "cdn.cookielaw.org";
    private static final String DOMAIN_ID = "YOUR_DOMAIN_ID";
    private static final String LANGUAGE_CODE = "pt";
    private static final String COUNTRY_CODE = "BR";
    private static final String API_VERSION = "6.9.1";

    public static void initCookieBanner(AppCompatActivity activity) {
        // With no connection, nothing is initialised and no event is posted, and this method does
        // not try again later.
        if (!DeviceUtil.isNetworkConnected(activity)) {
            return;
        }

        OTSdkParams sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .setOTCountryCode(COUNTRY_CODE)
                .setAPIVersion(API_VERSION)
                .setOtBannerHeightRatio("one_half")
                .build();

        // Final so that the anonymous callback can ask this same instance whether the banner
        // should show.
        final OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(activity);

        sdk.initOTSDKData(CDN_DOMAIN, DOMAIN_ID, LANGUAGE_CODE, sdkParams, new OTCallback()
        {
            @Override
            public void onFailure(@NonNull OTResponse otResponse) {
                // A failure is only logged, so no banner event is posted.
                Log.i("ConsentOT", "Error: " + otResponse.toString());
            }

            @Override
            public void onSuccess(@NonNull OTResponse otResponse) {
                Log.i("ConsentOT", otResponse.getResponseType());
                if (sdk.shouldShowBanner()) {
                    // A sticky post keeps the event, so a subscriber that registers after this
                    // asynchronous callback still receives it.
                    EventBus.getDefault().postSticky(new BannerController(sdk));
                }
            }
        });
    }
}
