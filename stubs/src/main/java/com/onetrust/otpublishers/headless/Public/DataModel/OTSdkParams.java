/*
 * Builder collects country code, API version and banner height ratio as strings; build copies them
 * into a parameters object with final fields.
 */
package com.onetrust.otpublishers.headless.Public.DataModel;

/** Stand-in for the consent SDK's setup parameters, with the builder that the app calls. */
public class OTSdkParams {
    private final String countryCode;
    private final String apiVersion;
    private final String bannerHeightRatio;

    private OTSdkParams(SdkParamsBuilder builder) {
        this.countryCode = builder.countryCode;
        this.apiVersion = builder.apiVersion;
        this.bannerHeightRatio = builder.bannerHeightRatio;
    }

    public static class SdkParamsBuilder {
        private String countryCode;
        private String apiVersion;
        private String bannerHeightRatio;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public SdkParamsBuilder setAPIVersion(String apiVersion) {
            this.apiVersion = apiVersion;
            return this;
        }

        public SdkParamsBuilder setOtBannerHeightRatio(String bannerHeightRatio) {
            this.bannerHeightRatio = bannerHeightRatio;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(this);
        }
    }
}
