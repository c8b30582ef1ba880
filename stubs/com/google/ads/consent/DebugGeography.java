// Stand-in for the ad-consent SDK (no consent service is rebuilt here): only what the app calls.
package com.google.ads.consent;

/**
 * This enum lacks the SDK's DEBUG_GEOGRAPHY_DISABLED value.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
