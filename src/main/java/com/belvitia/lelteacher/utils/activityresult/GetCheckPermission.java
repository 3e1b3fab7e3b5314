/*
 * Checks runtime permissions and sends only the ones not yet granted to the system request. That
 * request is made by a headless RequestFragment added to the activity. The fragment's result comes
 * back through deliver to the single listener, the same path an immediate answer takes. The
 * fragment gets its owner, tip flag and permission list as plain fields before the commit. Its
 * onCreate then issues the request, so those fields must be set before the transaction is
 * committed.
 */
package com.belvitia.lelteacher.utils.activityresult;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belvitia.lelteacher.R;
import com.belvitia.lelteacher.utils.PermissionInfo;
import com.belvitia.lelteacher.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from any screen: already granted permissions answer at once,
 * otherwise a hidden fragment makes the system request and reports the outcome to the listener.
 * With showTips set, a refusal is explained with a message.
 */
public class GetCheckPermission {
    private static final String FRAGMENT_TAG = "GetCheckPermissionFragment";
    private static final int REQUEST_CODE = 0x5150;

    private onCheckPermission listener;

    public interface onCheckPermission {
        void isAllow(PermissionInfo info);
    }

    public void setListener(onCheckPermission listener) {
        this.listener = listener;
    }

    /**
     * Example: for camera and microphone with camera already granted, only microphone is
     * requested. If both are granted, the listener gets success at once with a null list and no
     * tip is shown.
     */
    public void checkPermission(FragmentActivity activity, boolean showTips, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(activity, new PermissionInfo(true, null), false);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // After the state is saved, a fragment commit would throw. The call therefore answers at
        // once as refused, listing every missing permission.
        if (manager.isStateSaved()) {
            deliver(activity, new PermissionInfo(false, missing), showTips);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.showTips = showTips;
        fragment.permissions = missing.toArray(new String[0]);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
    }

    private void deliver(Context context, PermissionInfo info, boolean showTips) {
        if (!info.getSuccess() && showTips && context != null) {
            ToastUtils.showShort(context, context.getString(R.string.permission_denied));
        }
        if (listener != null) listener.isAllow(info);
    }

    /** Headless fragment that owns one system permission request. */
    public static class RequestFragment extends Fragment {
        GetCheckPermission owner;
        boolean showTips;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null || permissions == null) {
                // Recreated by the system after the request was lost: nothing to answer to.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) return;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching entry in grantResults is counted as denied, just
                // like an explicit refusal.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            Context context = getContext();
            GetCheckPermission callback = owner;
            // owner is cleared so that a second result on this fragment cannot deliver again. The
            // context is captured before the removal is committed.
            owner = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                callback.deliver(context, new PermissionInfo(denied.isEmpty(), denied), showTips);
            }
        }
    }
}
