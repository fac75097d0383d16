package com.hjq.permissions;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here.
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
