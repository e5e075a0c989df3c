package com.calroto.sdk.internal.sync;

/**
 * Tracks sync progress by absolute maximum and amount to add, but reports changes as percentage.
 * Adds are relative to max:
 * <ul>
 *     <li>ProgressTracker pt = new ProgressTracker();</li>
 *     <li>pt.setMax(100);</li>
 *     <li>pt.addProgress(10);</li>
 *     <li>pt.getPercent() // 10</li>
 *     <li>pt.addProgress(40);</li>
 *     <li>pt.getPercent() // 50</li>
 *     <li>pt.addProgress(15);</li>
 *     <li>pt.getPercent() // 65</li>
 * </ul>
 */
public class ProgressTracker {
    private int max = 0;
    private int progress = 0;

    private boolean maxSet = false;
    private int lastPercent = 0;

    public boolean isMaxSet() {
        return maxSet;
    }

    public void setMax(int max) {
        this.max = max;
        this.maxSet = true;
    }

    public void addProgress(int progress) {
        this.progress += progress;
    }

    /**
     * Returns a percentage from 0 to 99 that never drops between calls. With max at zero or below
     * it reports 99. For example, max 200 and progress 50 give 25.
     */
    public int getPercent() {
        int percent = 100;
        if (max > 0) {
            percent = Math.round(100 * progress / max);
        }

        if (percent >= 100) {
            // Never reports 100% here; the value is capped at 99.
            percent = 99;
        }

        if (percent < lastPercent) {
            // Never report a lower percentage than previously reported.
            percent = lastPercent;
        } else {
            lastPercent = percent;
        }

        return percent;
    }
}
