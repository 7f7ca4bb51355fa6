/*
 * Gives typed access to the four child views of the device-data screen under a RelativeLayout
 * root. inflate produces the layout and delegates to bind, which fetches each view by id. bind
 * throws NullPointerException naming the first absent view, so any returned object has all four
 * fields set.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityDeviceDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llFuncLayout;

    @NonNull
    public final TextView tvFuncSetting;

    @NonNull
    public final TextView tvSleepReport;

    private ActivityDeviceDataBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull LinearLayout llFuncLayout,
            @NonNull TextView tvFuncSetting, @NonNull TextView tvSleepReport) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llFuncLayout = llFuncLayout;
        this.tvFuncSetting = tvFuncSetting;
        this.tvSleepReport = tvSleepReport;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only to supply layout params here; attachment happens through addView
        // below when attachToParent is true, and that step then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceDataBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The container's id is fl_container while the field is flContainer; the other three
            // ids match their field names.
            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.llFuncLayout;
            LinearLayout llFuncLayout = rootView.findViewById(id);
            if (llFuncLayout == null) {
                break missingId;
            }

            id = R.id.tvFuncSetting;
            TextView tvFuncSetting = rootView.findViewById(id);
            if (tvFuncSetting == null) {
                break missingId;
            }

            id = R.id.tvSleepReport;
            TextView tvSleepReport = rootView.findViewById(id);
            if (tvSleepReport == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a tree with a different root type fails here
            // with ClassCastException after all four lookups have passed.
            return new ActivityDeviceDataBinding((RelativeLayout) rootView, flContainer,
                    llFuncLayout, tvFuncSetting, tvSleepReport);
        }
        // id still holds the id of the failed lookup, and getResourceName turns it into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
