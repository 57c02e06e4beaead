/*
 * Wraps the OTPublishersHeadlessSDK it is given; showBanner asks that SDK to display its banner UI
 * over the passed activity.
 */
package com.meltetra.bRendimento.events;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class BannerController {
    OTPublishersHeadlessSDK sdk;
    public BannerController(OTPublishersHeadlessSDK sdk){
        this.sdk = sdk;
    }

    public void showBanner(AppCompatActivity baseActivity) {
        this.sdk.showBannerUI(baseActivity);
    }
}
