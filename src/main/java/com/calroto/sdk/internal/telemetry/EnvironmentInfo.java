/*
 * Builds a snapshot of the software environment for telemetry: platform, OS release, the three SDK
 * version strings passed in, the host app's name and version, the locale, the raw time-zone offset
 * and the labels of enabled accessibility services. All of it is computed once in the constructor.
 * Lookups that can fail, the app label and the package info, leave their field null instead of
 * throwing. The static accessibility helper also works by itself and returns null rather than an
 * empty set. The no-argument constructor leaves every field null for Gson to fill.
 */
package com.calroto.sdk.internal.telemetry;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class EnvironmentInfo {
    private static final String PLATFORM_ANDROID = "android";
    private static final long HOUR_IN_MILLISECONDS = TimeUnit.HOURS.toMillis(1);
    /**
     * Map key under which the set of enabled accessibility service names is stored.
     */
    private static final String KEY_ACCESSIBILITY_ENABLED_SERVICES = "enabled_services";

    @SerializedName("platform")
    private String mPlatform;

    @SerializedName("os")
    private String mOs;

    @SerializedName("layer_sdk_version")
    private String mLayerSdkVersion;

    @SerializedName("ui_sdk_version")
    private String mUiSdkVersion;

    @SerializedName("layer_messenger_version")
    private String mLayerMessengerVersion;

    @SerializedName("app_name")
    private String mAppName;

    @SerializedName("app_version")
    private String mAppVersion;

    @SerializedName("locale")
    private String mLocale;

    @SerializedName("time_zone")
    private String mTimeZone;

    @SerializedName("accessibility")
    private Map<String, Set<String>> mAccessibility;

    EnvironmentInfo() {
    }

    EnvironmentInfo(Context context, String layerSdkVersion, String uiSdkVersion, String layerMessengerVersion) {
        mPlatform = PLATFORM_ANDROID;
        mOs = Build.VERSION.RELEASE;
        mLayerSdkVersion = layerSdkVersion;
        mUiSdkVersion = uiSdkVersion;
        mLayerMessengerVersion = layerMessengerVersion;

        ApplicationInfo appInfo = context.getApplicationInfo();
        try {
            CharSequence appNameCs;
            // A labelRes of 0 means there is no string resource, so the literal label is used
            // instead, and it may be null.
            if (appInfo.labelRes == 0) {
                appNameCs = appInfo.nonLocalizedLabel;
            } else {
                appNameCs = context.getString(appInfo.labelRes);
            }
            mAppName = (appNameCs != null) ? appNameCs.toString() : null;
        } catch (Resources.NotFoundException e) {
            mAppName = null;
        }
        StringBuilder versionBuilder = new StringBuilder();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version becomes "versionName+versionCode", e.g. "1.2.3+45". An empty or null
            // versionName gives null, not a bare "+45".
            if (!TextUtils.isEmpty(packageInfo.versionName)) {
                versionBuilder.append(packageInfo.versionName);
                versionBuilder.append("+").append(packageInfo.versionCode);
            } else {
                versionBuilder = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            versionBuilder = null;
        }

        mAppVersion = versionBuilder != null ? versionBuilder.toString() : null;

        Locale locale;
        // Only at API level N exactly is the first entry of the configuration's locale list used;
        // every other level reads the single locale field.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        // E.g. "en_US". A locale with no country gives "en_".
        mLocale = locale.getLanguage() + "_" + locale.getCountry();

        // Raw offset of the default time zone (without daylight saving), as whole hours followed by the remaining minutes
        long offset = TimeZone.getDefault().getRawOffset();
        // Division truncates toward zero, e.g. -12,600,000 ms gives -3 hours, and abs of the
        // -1,800,000 remainder gives 30 minutes, so the result is "-3:30". 20,700,000 ms gives
        // "5:45".
        long offsetInHours = offset / HOUR_IN_MILLISECONDS;
        long offsetInRemainingMinutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(offset % HOUR_IN_MILLISECONDS));
        // Locale.US keeps the digits ASCII whatever the default locale is, and %02d pads minutes
        // such as 5 to "05".
        mTimeZone = String.format(Locale.US, "%d:%02d", offsetInHours, offsetInRemainingMinutes);

        mAccessibility = new HashMap<>();
        // The value stored here is null when no services are enabled, so the JSON shows a null set
        // rather than an empty one.
        mAccessibility.put(KEY_ACCESSIBILITY_ENABLED_SERVICES, getEnabledAccessibilityTypes(context));
    }

    /**
     * Gathers the labels of enabled accessibility services, replaces spaces with underscores and
     * passes each through AndroidFieldNamingStrategy.handleWords. Because a HashSet is used,
     * services that end up with the same name are counted once. Returns null, not an empty set,
     * when nothing is enabled.
     */
    static Set<String> getEnabledAccessibilityTypes(Context context) {
        Set<String> accessibilities = new HashSet<>();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type.
        for (AccessibilityServiceInfo info : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            String label = info.getResolveInfo().loadLabel(pm).toString();
            String feature = label.replace(' ', '_');
            accessibilities.add(AndroidFieldNamingStrategy.handleWords(feature));
        }

        if (accessibilities.isEmpty()) {
            accessibilities = null;
        }

        return accessibilities;
    }

    String getPlatform() {
        return mPlatform;
    }

    String getOs() {
        return mOs;
    }

    String getAppVersion() {
        return mAppVersion;
    }

    String getLayerSdkVersion() {
        return mLayerSdkVersion;
    }

    String getAppName() {
        return mAppName;
    }

    String getLocale() {
        return mLocale;
    }

    Map<String, Set<String>> getAccessibility() {
        return mAccessibility;
    }

    String getTimeZone() {
        return mTimeZone;
    }

    String getUiSdkVersion() {
        return mUiSdkVersion;
    }

    public String getLayerMessengerVersion() {
        return mLayerMessengerVersion;
    }
}
