package com.ralrobex.spaceplus;

import android.content.Context;

import com.ralrobex.result.R;

import java.util.Arrays;

public class FeatureUtils {

    /**
     * Whether the feature is in the app's feature list (R.array.features).
     */
    public static boolean isFeatureEnabled(Context context, String feature) {
        return Arrays.asList(context.getResources().getStringArray(R.array.features)).contains(feature);
    }
}
