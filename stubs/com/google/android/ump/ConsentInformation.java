// Stand-in for the UMP consent SDK's ConsentInformation: the update reports the consent and
// privacy-options status that ump/consent.properties gives ("not required" by default).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConsentInformation {
    public final Context context;
    /**
     * Held in memory only, so it resets with the process, while the SDK keeps consent stored
     * across launches.
     */
    public String consentStatus = "UNKNOWN";
    public PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    public ConsentInformation(Context context) {
        this.context = context;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
        Properties settings = new Properties();
        try (InputStream in = ConsentInformation.class.getResourceAsStream("/ump/consent.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String status = settings.getProperty("consentStatus", "NOT_REQUIRED");
        if (!status.equals("REQUIRED") || !consentStatus.equals("OBTAINED")) {
            consentStatus = status;
        }
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.valueOf(settings.getProperty("privacyOptions", "NOT_REQUIRED"));
        // The failure listener is never called; the SDK calls it when the update fails.
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return consentStatus.equals("NOT_REQUIRED") || consentStatus.equals("OBTAINED");
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
