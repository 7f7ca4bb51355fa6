/*
 * Binds the seven child views of the device-invitation screen, rooted in a LinearLayout, to final
 * fields. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind alone looks up the children, in declaration order. It either returns a fully
 * populated instance or throws NullPointerException naming the first missing id.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

/**
 * Instances hold nothing but references into one inflated tree, so inflating the layout again
 * requires a new binding for the new views.
 */
public final class ActivityDeviceInvitationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final ImageView ivEditDelete;

    @NonNull
    public final RelativeLayout rlEditRoleName;

    @NonNull
    public final RecyclerView rvInvitationUser;

    @NonNull
    public final RecyclerView rvSearchUser;

    @NonNull
    public final TextView tvInvitation;

    @NonNull
    public final TextView tvInvitationList;

    /**
     * Parameter order mirrors the argument order in bind's return statement. Swapping two
     * same-typed parameters, such as the two RecyclerViews or the two TextViews, would compile but
     * wire the wrong views.
     */
    private ActivityDeviceInvitationBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etPhoneNumber, @NonNull ImageView ivEditDelete,
            @NonNull RelativeLayout rlEditRoleName, @NonNull RecyclerView rvInvitationUser,
            @NonNull RecyclerView rvSearchUser, @NonNull TextView tvInvitation,
            @NonNull TextView tvInvitationList) {
        this.rootView = rootView;
        this.etPhoneNumber = etPhoneNumber;
        this.ivEditDelete = ivEditDelete;
        this.rlEditRoleName = rlEditRoleName;
        this.rvInvitationUser = rvInvitationUser;
        this.rvSearchUser = rvSearchUser;
        this.tvInvitation = tvInvitation;
        this.tvInvitationList = tvInvitationList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root that parent's layout
        // params. The addView below attaches it only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInvitationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Several ids here use underscore names, such as et_phone_number and
            // rl_edit_role_name, while the fields are camel case; the lookup follows the id, not
            // the field name.
            id = R.id.et_phone_number;
            EditText etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.ivEditDelete;
            ImageView ivEditDelete = rootView.findViewById(id);
            if (ivEditDelete == null) {
                break missingId;
            }

            id = R.id.rl_edit_role_name;
            RelativeLayout rlEditRoleName = rootView.findViewById(id);
            if (rlEditRoleName == null) {
                break missingId;
            }

            id = R.id.rvInvitationUser;
            RecyclerView rvInvitationUser = rootView.findViewById(id);
            if (rvInvitationUser == null) {
                break missingId;
            }

            id = R.id.rvSearchUser;
            RecyclerView rvSearchUser = rootView.findViewById(id);
            if (rvSearchUser == null) {
                break missingId;
            }

            id = R.id.tvInvitation;
            TextView tvInvitation = rootView.findViewById(id);
            if (tvInvitation == null) {
                break missingId;
            }

            id = R.id.tvInvitationList;
            TextView tvInvitationList = rootView.findViewById(id);
            if (tvInvitationList == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null. The LinearLayout cast fails
            // with ClassCastException for a tree with another root type.
            return new ActivityDeviceInvitationBinding((LinearLayout) rootView, etPhoneNumber,
                    ivEditDelete, rlEditRoleName, rvInvitationUser, rvSearchUser, tvInvitation,
                    tvInvitationList);
        }
        // If, for example, the first five views exist but tvInvitation does not, id holds that
        // view's id here, and the message ends with its id/tvInvitation resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
