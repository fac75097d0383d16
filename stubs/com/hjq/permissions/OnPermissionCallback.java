package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which is not served here.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
