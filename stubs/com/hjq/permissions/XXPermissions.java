package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obtevan.base_lib.activity.PermissionRequestActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.PageCallback;
import app.util2.PermissionChecker;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here.
 * request hands on to the project's PermissionRequestActivity and turns its PageCallback
 * answers into the OnPermissionCallback ones.
 */
public final class XXPermissions {

    /** The request code of the settings page that startPermissionActivity opens. */
    public static final int REQUEST_CODE = 1024 + 1;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return PermissionChecker.INSTANCE.hasPermissions(context, permissions);
    }

    /** Opens the app's system settings page, where the user can grant what was denied for good. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    /**
     * All granted: onGranted(all, true). Denied but may be asked again: onDenied(all, false).
     * Denied for good: onDenied(denied, true).
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(permissions);
        PermissionRequestActivity.Companion.setCallback(new PageCallback() {
            @Override
            public void onRefresh() {
                callback.onGranted(all, true);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onDenied(all, false);
            }

            @Override
            public void onItemsLoaded(int position, List<String> items) {
                callback.onDenied(items, true);
            }
        });
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(PermissionRequestActivity.permissionKey, all.toArray(new String[0]))
                .putExtra(PermissionRequestActivity.requestCodeKey, REQUEST_CODE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
