/*
 * Captures a one-time snapshot of the device hardware when built with a Context: manufacturer and
 * model, primary CPU ABI, screen size and density, system partition size and total RAM. The
 * constructor fills every field right away, and the getters only return those stored values. The
 * nested ScreenInfo reads display metrics in the same way. Each SerializedName annotation sets the
 * JSON key Gson uses, and the no-argument constructors give Gson empty instances to fill when
 * reading JSON.
 */
package com.calroto.sdk.internal.telemetry;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.annotations.SerializedName;

import java.io.File;

class DeviceInfo {
    /**
     * 2^30 still fits in an int, and each use divides a long by it, so the division is done in
     * long arithmetic.
     */
    private static final int GIGABYTE = 1024 * 1024 * 1024;
    private static final int MEGABYTE = 1024 * 1024;

    @SerializedName("model")
    private String mModel;

    @SerializedName("processor")
    private String mProcessor;

    @SerializedName("screen")
    private ScreenInfo mScreen;

    @SerializedName("total_storage_in_gb")
    private int mTotalStorageInGb;

    @SerializedName("total_memory_in_mb")
    private long mTotalMemoryInMb;

    private DeviceInfo() {
    }

    DeviceInfo(Context context) {
        mModel = Build.MANUFACTURER + ' ' + Build.MODEL;

        // Build.SUPPORTED_ABIS only exists from Lollipop on, so older releases fall back to the
        // single CPU_ABI value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mProcessor = Build.CPU_ABI;
        } else {
            // The first entry is the device's most preferred ABI.
            mProcessor = Build.SUPPORTED_ABIS[0];
        }

        mScreen = new ScreenInfo(context);
        mTotalStorageInGb = getTotalStorage();
        mTotalMemoryInMb = calculateTotalMemory(context);
    }

    @SuppressWarnings("deprecation")
    private int getTotalStorage() {
        // getRootDirectory is the system partition, so this measures that partition rather than
        // user data storage.
        File root = Environment.getRootDirectory();
        StatFs sf = new StatFs(root.getAbsolutePath());

        // The long-returning StatFs methods were added in API 18; older releases must use the int
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Integer division truncates, e.g. 3,900,000,000 bytes / 1,073,741,824 gives 3, not
            // 3.6.
            return (int) ((sf.getBlockCountLong() * sf.getBlockSizeLong()) / (GIGABYTE));
        } else {
            // Casting the block size to long before multiplying keeps the product of two ints from
            // overflowing.
            return (int) ((sf.getBlockCount() * (long) sf.getBlockSize()) / (GIGABYTE));
        }
    }

    private long calculateTotalMemory(Context context) {
        // MemoryInfo.totalMem is only available from API 16, so earlier releases report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            // E.g. 2,147,483,648 bytes / 1,048,576 gives 2048 MB.
            return (info.totalMem / (MEGABYTE));
        } else {
            return 0;
        }
    }

    String getModel() {
        return mModel;
    }

    String getProcessor() {
        return mProcessor;
    }

    int getTotalStorageInGb() {
        return mTotalStorageInGb;
    }

    ScreenInfo getScreenInfo() {
        return mScreen;
    }

    public long getTotalMemoryInMb() {
        return mTotalMemoryInMb;
    }

    static class ScreenInfo {

        @SerializedName("width")
        private int mWidth;

        @SerializedName("height")
        private int mHeight;

        @SerializedName("dpi")
        private int mDpi;

        public ScreenInfo() {
        }

        public ScreenInfo(Context context) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The width and height come from the default display in its orientation at the time of
            // the call.
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            mWidth = displayMetrics.widthPixels;
            mHeight = displayMetrics.heightPixels;
            mDpi = displayMetrics.densityDpi;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getDensity() {
            return mDpi;
        }
    }
}
