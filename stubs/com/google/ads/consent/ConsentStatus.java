// Stand-in for the ad-consent SDK (no consent service is rebuilt here): only what the app calls.
package com.google.ads.consent;

/**
 * This enum lacks the SDK's NON_PERSONALIZED value.
 */
public enum ConsentStatus {
    UNKNOWN,
    PERSONALIZED
}
