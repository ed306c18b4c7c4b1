// Stand-in for Google Mobile Ads' AdView: a loaded banner is a blank grey placeholder of the ad size.
// From a layout it takes ads:adSize and ads:adUnitId; a load without a size throws as the SDK's
// does, one with an empty or missing ad unit fails through the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String size = attr(context, attrs, "adSize");
        adUnitId = attr(context, attrs, "adUnitId");
        if (size != null) adSize = size(size.trim());
    }

    static String attr(Context context, AttributeSet attrs, String name) {
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{context.getResources().getIdentifier(name, "attr", context.getPackageName())});
        String value = values.getString(0);
        values.recycle();
        return value;
    }

    /** A layout's ads:adSize: a size's name or "WIDTHxHEIGHT". */
    static AdSize size(String value) {
        // Only these three names are known, while the SDK also parses names such as FULL_BANNER
        // and LEADERBOARD.
        switch (value) {
            case "BANNER": return AdSize.BANNER;
            case "LARGE_BANNER": return AdSize.LARGE_BANNER;
            case "MEDIUM_RECTANGLE": return AdSize.MEDIUM_RECTANGLE;
        }
        try {
            String[] size = value.split("x");
            return new AdSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Could not parse XML attribute \"adSize\": " + value);
        }
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Only a missing size throws here, while the SDK's check, whose message this is, also
        // covers a missing ad unit ID.
        if (adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        LoadAdError error = FullScreenAdStandIn.loadError(adUnitId);
        FullScreenAdStandIn.post(() -> {
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(0xFFE0E0E0);
            removeAllViews();
            addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
