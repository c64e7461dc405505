// Stand-in for the RxTool library (com.vondear.rxtool), written from the app's calls.
package com.vondear.rxtool;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsTool {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addPermission(String permission) {
            if (!permissions.contains(permission)) permissions.add(permission);
            return this;
        }

        /** Asks for the added permissions not granted yet and returns them. */
        public List<String> initPermission() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!RxDeviceTool.checkPermission(activity, permission)) missing.add(permission);
            }
            if (!missing.isEmpty()) ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
            return missing;
        }
    }
}
