/*
 * Gives typed references to the views of the device-connect screen, so callers use fields instead
 * of repeated id lookups on a LinearLayout root. Callers get an instance from inflate, which
 * inflates the layout resource and passes its root to bind, or they call bind directly on a tree
 * that was inflated elsewhere. bind looks up twenty-four child views by id in a fixed order. It
 * throws NullPointerException naming the first id that is absent, so any object it returns has
 * every field set. getRoot hands back that same root view.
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
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so instances come only from bind or the inflate overloads that delegate to it.
 */
public final class ActivityDeviceConnectBinding implements ViewBinding {
    /**
     * Kept private because it is exposed through getRoot; it is typed LinearLayout because bind
     * casts the supplied root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etWiFinName;

    @NonNull
    public final ImageView ivDeviceImage1;

    @NonNull
    public final ImageView ivDeviceImg2;

    @NonNull
    public final ImageView ivShowPassword;

    @NonNull
    public final ImageView ivWiFiSelect;

    @NonNull
    public final LinearLayout llConfirmStep;

    @NonNull
    public final LinearLayout llRememberPassword;

    @NonNull
    public final LinearLayout llSettingWifiPassword;

    @NonNull
    public final LinearLayout llStep1;

    @NonNull
    public final LinearLayout llStep2;

    @NonNull
    public final LinearLayout llStep3;

    @NonNull
    public final RelativeLayout rlStepIndex;

    @NonNull
    public final RecyclerView rvDevice;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvConfirmBtn;

    @NonNull
    public final TextView tvConnectHint;

    @NonNull
    public final TextView tvScanDevice;

    @NonNull
    public final TextView tvStepIndex;

    @NonNull
    public final TextView tvStepText;

    @NonNull
    public final TextView tvStepTotal;

    @NonNull
    public final View viewConfirmStep;

    @NonNull
    public final View viewPassword;

    @NonNull
    public final View viewWifiPassword;

    /**
     * Stores the views bind found and does no checking of its own, so the non-null guarantee rests
     * on bind having tested each lookup first. The parameter order must match the argument order
     * in bind's return statement; many parameters share a type, so a reorder would still compile
     * but wire the wrong views.
     */
    private ActivityDeviceConnectBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
            @NonNull EditText etWiFinName, @NonNull ImageView ivDeviceImage1, @NonNull ImageView ivDeviceImg2,
            @NonNull ImageView ivShowPassword, @NonNull ImageView ivWiFiSelect,
            @NonNull LinearLayout llConfirmStep, @NonNull LinearLayout llRememberPassword,
            @NonNull LinearLayout llSettingWifiPassword, @NonNull LinearLayout llStep1,
            @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3,
            @NonNull RelativeLayout rlStepIndex, @NonNull RecyclerView rvDevice, @NonNull Space space,
            @NonNull TextView tvConfirmBtn, @NonNull TextView tvConnectHint, @NonNull TextView tvScanDevice,
            @NonNull TextView tvStepIndex, @NonNull TextView tvStepText, @NonNull TextView tvStepTotal,
            @NonNull View viewConfirmStep, @NonNull View viewPassword, @NonNull View viewWifiPassword) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.etWiFinName = etWiFinName;
        this.ivDeviceImage1 = ivDeviceImage1;
        this.ivDeviceImg2 = ivDeviceImg2;
        this.ivShowPassword = ivShowPassword;
        this.ivWiFiSelect = ivWiFiSelect;
        this.llConfirmStep = llConfirmStep;
        this.llRememberPassword = llRememberPassword;
        this.llSettingWifiPassword = llSettingWifiPassword;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llStep3 = llStep3;
        this.rlStepIndex = rlStepIndex;
        this.rvDevice = rvDevice;
        this.space = space;
        this.tvConfirmBtn = tvConfirmBtn;
        this.tvConnectHint = tvConnectHint;
        this.tvScanDevice = tvScanDevice;
        this.tvStepIndex = tvStepIndex;
        this.tvStepText = tvStepText;
        this.tvStepTotal = tvStepTotal;
        this.viewConfirmStep = viewConfirmStep;
        this.viewPassword = viewPassword;
        this.viewWifiPassword = viewWifiPassword;
    }

    /**
     * Returns the very root view bind was given, satisfying ViewBinding; for an object built by
     * inflate this is the freshly inflated layout root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached, so
        // the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params
        // suited to that parent without adding the view; the explicit addView below attaches it
        // only when asked.
        View root = inflater.inflate(R.layout.activity_device_connect, parent, false);
        if (attachToParent) {
            // Asking to attach with a null parent fails here with NullPointerException, so callers
            // that pass true must also pass the container.
            parent.addView(root);
        }
        // Because bind both checks the tree and builds the object, inflate fails in exactly the
        // same way bind does when the layout lacks one of the views.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding all twenty-four ids; findViewById
     * searches rootView and its descendants, so the views may sit at any depth. Lookups run in
     * field order and stop at the first null: if etPassword is found but etWiFinName is not, the
     * block is left at the second lookup, the exception names etWiFinName, and the remaining
     * twenty-two lookups are never tried.
     */
    @NonNull
    public static ActivityDeviceConnectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that, at a break, it still holds the id whose
            // lookup just failed.
            id = R.id.etPassword;
            EditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etWiFinName;
            EditText etWiFinName = rootView.findViewById(id);
            if (etWiFinName == null) {
                break missingId;
            }

            id = R.id.ivDeviceImage1;
            ImageView ivDeviceImage1 = rootView.findViewById(id);
            if (ivDeviceImage1 == null) {
                break missingId;
            }

            id = R.id.ivDeviceImg2;
            ImageView ivDeviceImg2 = rootView.findViewById(id);
            if (ivDeviceImg2 == null) {
                break missingId;
            }

            id = R.id.ivShowPassword;
            ImageView ivShowPassword = rootView.findViewById(id);
            if (ivShowPassword == null) {
                break missingId;
            }

            id = R.id.ivWiFiSelect;
            ImageView ivWiFiSelect = rootView.findViewById(id);
            if (ivWiFiSelect == null) {
                break missingId;
            }

            id = R.id.llConfirmStep;
            LinearLayout llConfirmStep = rootView.findViewById(id);
            if (llConfirmStep == null) {
                break missingId;
            }

            id = R.id.llRememberPassword;
            LinearLayout llRememberPassword = rootView.findViewById(id);
            if (llRememberPassword == null) {
                break missingId;
            }

            id = R.id.llSettingWifiPassword;
            LinearLayout llSettingWifiPassword = rootView.findViewById(id);
            if (llSettingWifiPassword == null) {
                break missingId;
            }

            id = R.id.llStep1;
            LinearLayout llStep1 = rootView.findViewById(id);
            if (llStep1 == null) {
                break missingId;
            }

            id = R.id.llStep2;
            LinearLayout llStep2 = rootView.findViewById(id);
            if (llStep2 == null) {
                break missingId;
            }

            id = R.id.llStep3;
            LinearLayout llStep3 = rootView.findViewById(id);
            if (llStep3 == null) {
                break missingId;
            }

            id = R.id.rlStepIndex;
            RelativeLayout rlStepIndex = rootView.findViewById(id);
            if (rlStepIndex == null) {
                break missingId;
            }

            id = R.id.rvDevice;
            RecyclerView rvDevice = rootView.findViewById(id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvConfirmBtn;
            TextView tvConfirmBtn = rootView.findViewById(id);
            if (tvConfirmBtn == null) {
                break missingId;
            }

            id = R.id.tvConnectHint;
            TextView tvConnectHint = rootView.findViewById(id);
            if (tvConnectHint == null) {
                break missingId;
            }

            // From here on the resource ids use underscore names while the fields use camel case,
            // so renaming a field does not change which id is looked up.
            id = R.id.tv_scan_device;
            TextView tvScanDevice = rootView.findViewById(id);
            if (tvScanDevice == null) {
                break missingId;
            }

            id = R.id.tv_step_index;
            TextView tvStepIndex = rootView.findViewById(id);
            if (tvStepIndex == null) {
                break missingId;
            }

            id = R.id.tv_step_text;
            TextView tvStepText = rootView.findViewById(id);
            if (tvStepText == null) {
                break missingId;
            }

            id = R.id.tv_step_total;
            TextView tvStepTotal = rootView.findViewById(id);
            if (tvStepTotal == null) {
                break missingId;
            }

            id = R.id.view_confirm_step;
            View viewConfirmStep = rootView.findViewById(id);
            if (viewConfirmStep == null) {
                break missingId;
            }

            id = R.id.view_password;
            View viewPassword = rootView.findViewById(id);
            if (viewPassword == null) {
                break missingId;
            }

            id = R.id.view_wifi_password;
            View viewWifiPassword = rootView.findViewById(id);
            if (viewWifiPassword == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups returned non-null. The cast throws
            // ClassCastException if the root of the supplied tree is not a LinearLayout, even when
            // every child id is present.
            return new ActivityDeviceConnectBinding((LinearLayout) rootView, etPassword, etWiFinName,
                    ivDeviceImage1, ivDeviceImg2, ivShowPassword, ivWiFiSelect, llConfirmStep,
                    llRememberPassword, llSettingWifiPassword, llStep1, llStep2, llStep3, rlStepIndex,
                    rvDevice, space, tvConfirmBtn, tvConnectHint, tvScanDevice, tvStepIndex, tvStepText,
                    tvStepTotal, viewConfirmStep, viewPassword, viewWifiPassword);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, such as a name ending in id/etWiFinName, so the message
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null or a partly filled object; a missing view always ends in this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
