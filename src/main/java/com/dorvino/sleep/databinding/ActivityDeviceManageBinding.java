/*
 * Holds final references to the nineteen child views of the device-management screen, plus its
 * LinearLayout root. inflate builds the tree from the layout resource and hands its root to bind.
 * bind looks up every child by id and returns an instance only when all nineteen are present;
 * otherwise it throws NullPointerException with the resource name of the first missing id. The
 * constructor is private and the fields are final, so each field is non-null and stays tied to the
 * one inflated tree for the object's lifetime.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityDeviceManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAddRole;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final ImageView ivRoleUnfold;

    @NonNull
    public final ImageView ivSubtractRole;

    @NonNull
    public final LinearLayout layoutElectricityLevel;

    @NonNull
    public final LinearLayout llAddSubtract;

    @NonNull
    public final LinearLayout llDeviceShare;

    @NonNull
    public final LinearLayout llRemoveAccount;

    @NonNull
    public final LinearLayout llRole;

    @NonNull
    public final LinearLayout llRoleList;

    @NonNull
    public final RelativeLayout rlDeviceLayout;

    /**
     * Despite sharing its prefix with rvRecyclerView, this field is a RelativeLayout, and bind
     * looks it up as one, so code using it gets layout methods, not list methods.
     */
    @NonNull
    public final RelativeLayout rvDeviceImage;

    @NonNull
    public final RecyclerView rvRecyclerView;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvModelNumber;

    @NonNull
    public final TextView tvRoleEditFinish;

    @NonNull
    public final TextView tvUnbind;

    @NonNull
    public final TextView tvUserName;

    /**
     * Takes nineteen child parameters plus the root, in the same order as bind passes them.
     * Several share a type (six LinearLayouts and six TextViews), so a reorder would compile yet
     * swap views.
     */
    private ActivityDeviceManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddRole,
            @NonNull ImageView ivDeviceImage, @NonNull ImageView ivRoleUnfold,
            @NonNull ImageView ivSubtractRole, @NonNull LinearLayout layoutElectricityLevel,
            @NonNull LinearLayout llAddSubtract, @NonNull LinearLayout llDeviceShare,
            @NonNull LinearLayout llRemoveAccount, @NonNull LinearLayout llRole,
            @NonNull LinearLayout llRoleList, @NonNull RelativeLayout rlDeviceLayout,
            @NonNull RelativeLayout rvDeviceImage, @NonNull RecyclerView rvRecyclerView,
            @NonNull TextView tvDeviceName, @NonNull TextView tvMac, @NonNull TextView tvModelNumber,
            @NonNull TextView tvRoleEditFinish, @NonNull TextView tvUnbind,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAddRole = ivAddRole;
        this.ivDeviceImage = ivDeviceImage;
        this.ivRoleUnfold = ivRoleUnfold;
        this.ivSubtractRole = ivSubtractRole;
        this.layoutElectricityLevel = layoutElectricityLevel;
        this.llAddSubtract = llAddSubtract;
        this.llDeviceShare = llDeviceShare;
        this.llRemoveAccount = llRemoveAccount;
        this.llRole = llRole;
        this.llRoleList = llRoleList;
        this.rlDeviceLayout = rlDeviceLayout;
        this.rvDeviceImage = rvDeviceImage;
        this.rvRecyclerView = rvRecyclerView;
        this.tvDeviceName = tvDeviceName;
        this.tvMac = tvMac;
        this.tvModelNumber = tvModelNumber;
        this.tvRoleEditFinish = tvRoleEditFinish;
        this.tvUnbind = tvUnbind;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the LinearLayout root that bind received; when inflate was called without attaching,
     * this is the view the caller must add to a hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching and is attached explicitly below
        // when asked. Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups follow field declaration order, so the exception reports the earliest missing
        // view in that order even when several are missing. For example, with both ivRoleUnfold
        // and tvUnbind absent, only ivRoleUnfold is named.
        missingId: {
            id = R.id.ivAddRole;
            ImageView ivAddRole = rootView.findViewById(id);
            if (ivAddRole == null) {
                break missingId;
            }

            id = R.id.ivDeviceImage;
            ImageView ivDeviceImage = rootView.findViewById(id);
            if (ivDeviceImage == null) {
                break missingId;
            }

            id = R.id.ivRoleUnfold;
            ImageView ivRoleUnfold = rootView.findViewById(id);
            if (ivRoleUnfold == null) {
                break missingId;
            }

            id = R.id.ivSubtractRole;
            ImageView ivSubtractRole = rootView.findViewById(id);
            if (ivSubtractRole == null) {
                break missingId;
            }

            id = R.id.layoutElectricityLevel;
            LinearLayout layoutElectricityLevel = rootView.findViewById(id);
            if (layoutElectricityLevel == null) {
                break missingId;
            }

            id = R.id.llAddSubtract;
            LinearLayout llAddSubtract = rootView.findViewById(id);
            if (llAddSubtract == null) {
                break missingId;
            }

            id = R.id.llDeviceShare;
            LinearLayout llDeviceShare = rootView.findViewById(id);
            if (llDeviceShare == null) {
                break missingId;
            }

            id = R.id.llRemoveAccount;
            LinearLayout llRemoveAccount = rootView.findViewById(id);
            if (llRemoveAccount == null) {
                break missingId;
            }

            id = R.id.llRole;
            LinearLayout llRole = rootView.findViewById(id);
            if (llRole == null) {
                break missingId;
            }

            id = R.id.llRoleList;
            LinearLayout llRoleList = rootView.findViewById(id);
            if (llRoleList == null) {
                break missingId;
            }

            id = R.id.rlDeviceLayout;
            RelativeLayout rlDeviceLayout = rootView.findViewById(id);
            if (rlDeviceLayout == null) {
                break missingId;
            }

            id = R.id.rvDeviceImage;
            // findViewById is generic, so the declared RelativeLayout type here forces a cast. If
            // the view with this id has a different class, a ClassCastException follows instead of
            // the missing-view error.
            RelativeLayout rvDeviceImage = rootView.findViewById(id);
            if (rvDeviceImage == null) {
                break missingId;
            }

            id = R.id.rvRecyclerView;
            RecyclerView rvRecyclerView = rootView.findViewById(id);
            if (rvRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvDeviceName;
            TextView tvDeviceName = rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tvMac;
            TextView tvMac = rootView.findViewById(id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tvModelNumber;
            TextView tvModelNumber = rootView.findViewById(id);
            if (tvModelNumber == null) {
                break missingId;
            }

            id = R.id.tvRoleEditFinish;
            TextView tvRoleEditFinish = rootView.findViewById(id);
            if (tvRoleEditFinish == null) {
                break missingId;
            }

            id = R.id.tvUnbind;
            TextView tvUnbind = rootView.findViewById(id);
            if (tvUnbind == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            // Built only after all nineteen checks pass. The root cast adds one more condition:
            // the tree passed to bind must have a LinearLayout at its top.
            return new ActivityDeviceManageBinding((LinearLayout) rootView, ivAddRole, ivDeviceImage,
                    ivRoleUnfold, ivSubtractRole, layoutElectricityLevel, llAddSubtract,
                    llDeviceShare, llRemoveAccount, llRole, llRoleList, rlDeviceLayout,
                    rvDeviceImage, rvRecyclerView, tvDeviceName, tvMac, tvModelNumber,
                    tvRoleEditFinish, tvUnbind, tvUserName);
        }
        // getResourceName maps the numeric value in id back to its resource name so the message is
        // readable. id cannot be stale, because every lookup assigns it first.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends here with an exception, so callers never receive null from
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
