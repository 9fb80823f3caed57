/*
 * Stand-in for the analytics SDK's exposure reporter (not served, not rebuilt): it logs the
 * exposure it would send.
 */
package com.app.main.report.exposure;

import android.util.Log;

public final class ExposureReporter {

    private ExposureReporter() {}

    public static void report() {
        Log.i("ExposureReporter", "exposure");
    }
}
