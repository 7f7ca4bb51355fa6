/*
 * Shows one bound device's details and roles, keyed by the imei extra that start() puts in the
 * intent. From here the user can rename the device, add, pick or delete roles, open sharing and
 * unbind. Each action calls DeviceManageViewModel, and this screen observes its three LiveData
 * streams. Role replies fill roleList, which the adapter uses as its own data. Operation replies
 * show a toast, and when isOpen() is true they relaunch MainActivity from the topmost activity.
 * mAdapter is created in initView, so initView must run before any role reply is delivered.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.RoleBean;
import com.dorvino.sleep.databinding.ActivityDeviceManageBinding;
import com.dorvino.sleep.dialog.DeviceModifyDialog;
import com.dorvino.sleep.dialog.RoleAddDialog;
import com.dorvino.sleep.dialog.TipsDialog;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.utils.GlideUtils;
import com.dorvino.sleep.view.SpaceItemDecoration;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.bean.DeviceRoles;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.RelationshipInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.CommonUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends BaseVMActivity<ActivityDeviceManageBinding, DeviceManageViewModel> {

    /**
     * Created in initRecyclerView; the click handlers and observers use it without null checks.
     */
    private DeviceManageAdapter mAdapter;
    /**
     * The adapter receives this same list instance through setNewInstance, so appending here and
     * then calling notifyDataSetChanged updates the grid.
     */
    private List<RoleBean>roleList = new ArrayList<>();
    /**
     * Whether the role panel is expanded; it flips on each tap of llRole.
     */
    private boolean roleUnfold = false;
    private String imei;
    private boolean showDelete = false;
    /**
     * Cached record for imei taken from MyApplication; initView reads it without a null check, so
     * the imei must have a stored record.
     */
    private DeviceInfo deviceInfo;

    @Override
    public void initView() {
        // Set by start(); it keys both the cached device record and every request sent from this
        // screen.
        imei = getIntent().getStringExtra("imei");
        deviceInfo = MyApplication.getInstance().getDeviceInfo(imei);
        titlebarView.setTitle("设备管理");
        binding.tvModelNumber.setText("型号：" + deviceInfo.getUpType());
        binding.tvMac.setText("MAC：" + deviceInfo.getImei());
        binding.tvDeviceName.setText(deviceInfo.getTypeName());
        binding.tvUserName.setText(deviceInfo.getName());
        // The sharing entry is hidden when getIsImi() equals "0", so that value must be non-null.
        // Only type 11 devices show the battery layout.
        binding.llDeviceShare.setVisibility(deviceInfo.getIsImi().equals("0")?View.GONE:View.VISIBLE);
        binding.layoutElectricityLevel.setVisibility(deviceInfo.getType()== 11?View.VISIBLE:View.GONE);

        GlideUtils.showPic(this, deviceInfo.getImageUrl(), binding.ivDeviceImage);

        //解绑设备
        binding.tvUnbind.setOnClickListener(v -> showTipsDialog("是否解除当前设备[" + deviceInfo.getTypeName() + "]？"));
        //展开收回角色
        binding.llRole.setOnClickListener(v -> {
            // Flip first, then apply: an expanded list gets the down arrow and a collapsed one the
            // right arrow.
            roleUnfold = !roleUnfold;
            if (roleUnfold) {
                binding.llRoleList.setVisibility(View.VISIBLE);
                binding.ivRoleUnfold.setImageResource(R.mipmap.ic_arrow_down_white);
            } else {
                binding.llRoleList.setVisibility(View.GONE);
                binding.ivRoleUnfold.setImageResource(R.mipmap.ic_arrow_right_white);
            }
        });
        binding.ivAddRole.setOnClickListener(v -> showRoleAddDialog());
        //打开角色删除图标
        binding.ivSubtractRole.setOnClickListener(v -> {
            // Enters delete mode: setShowDelete redraws the grid so custom roles show delete
            // icons. The add/remove buttons swap with the finish button until tvRoleEditFinish
            // reverses this.
            mAdapter.setShowDelete(true);
            binding.llAddSubtract.setVisibility(View.GONE);
            binding.tvRoleEditFinish.setVisibility(View.VISIBLE);
        });
        //关闭角色删除图标
        binding.tvRoleEditFinish.setOnClickListener(v -> {
            mAdapter.setShowDelete(false);
            binding.llAddSubtract.setVisibility(View.VISIBLE);
            binding.tvRoleEditFinish.setVisibility(View.GONE);
        });
        //跳转设备邀请
        binding.llDeviceShare.setOnClickListener(v -> DeviceInvitationActivity.start(this, imei));
        //修改设备名称
        binding.tvDeviceName.setOnClickListener(v -> showDeviceNameDialog());

        // Builds mAdapter after the listeners above are set; those listeners only touch it when
        // clicked.
        initRecyclerView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getDeviceRolesState().observe(this, new Observer<DeviceRoles>() {
            @Override
            public void onChanged(DeviceRoles baseResponse) {
                // Each returned role name becomes a RoleBean appended to roleList.
                for (RelationshipInfo relationshipInfo : baseResponse.getRoles()) {
                    roleList.add(new RoleBean(relationshipInfo.getRoleName()));
                }
                // With an empty user-name label, the first role is selected by position and its
                // name is shown. Otherwise the label's text picks the highlight by name. For
                // example, roles [A, B] with "B" shown highlight B.
                if (roleList.size() > 0) {
                    if (binding.tvUserName.getText().toString().isEmpty()) {
                        mAdapter.setSelectPosition(0);
                        binding.tvUserName.setText(roleList.get(0).roleName);
                    } else {
                        mAdapter.setSelectName(binding.tvUserName.getText().toString());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getDeviceManageState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // A literal "success" message is replaced with the localized success text before
                // the toast.
                if (baseResponse.getMsg().equals("success"))
                    baseResponse.setMsg("操作成功");
                ToastUtil.toastLimit(baseResponse.getMsg());
                // The view model sets open to true on this stream only after a successful role
                // switch. MainActivity is then started with possionItem 1 from the topmost
                // activity, which finishes. If AppManager has no activity, nothing is started.
                if (baseResponse.isOpen())
                {
                    Intent intent = new Intent(DeviceManageActivity.this, MainActivity.class);
                    intent.putExtra("possionItem",1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = AppManager.getLastActivity();
                    if(activity == null)return;
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        // This stream carries only unbind replies. On success the view model has already deleted
        // the local DeviceInfo row for this imei. On failure the server message is toasted.
        viewModel.getUnbindDataDeviceState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if(baseResponse.isOpen())
                {
                    ToastUtil.toastLimit("解绑成功");
                    baseResponse.setMsg("解绑成功");
                    Intent intent = new Intent(DeviceManageActivity.this, MainActivity.class);
                    intent.putExtra("possionItem",1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity activity = AppManager.getLastActivity();
                    if(activity == null)return;
                    activity.startActivity(intent);
                    activity.finish();
                }
                else
                {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requests the device and its roles; the reply arrives through getDeviceRolesState.
        viewModel.getDeviceInfo(MyApplication.getOpenID(), imei);
    }

    private void initRecyclerView() {
        mAdapter = new DeviceManageAdapter();
        mAdapter.setNewInstance(roleList);

        // The role grid has four columns, scrolls vertically, and uses 16dp spacing converted to
        // pixels.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.rvRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dp2Px(this, 16)));
        binding.rvRecyclerView.setLayoutManager(layoutManager);
        binding.rvRecyclerView.setAdapter(mAdapter);

        // A tap highlights the cell by position, shows its name, and asks the server to switch
        // roles. The reply goes to the getDeviceManageState observer, which leaves for
        // MainActivity on success.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
            binding.tvUserName.setText(roleList.get(position).roleName);
            viewModel.switchRole(roleList.get(position).roleName, imei);
        });
    }

    private void showTipsDialog(String content) {
        new TipsDialog(this)
                .setTitle("解除绑定")
                .setContent(content)
                .setPositiveListener(dialog -> {
                    // The unbind request is sent; the observer shows the reply and leaves.
                    dialog.dismiss();
                    // The account id is the openid of the inherited userInfo field.
                    viewModel.unbindDevice(imei, userInfo.getOpenid());
                })
                .setPositiveText("确定")
                .show();
    }

    private void showDeviceNameDialog() {
        new DeviceModifyDialog(this)
                .setTitle("修改设备名称")
                .setEdtText(deviceInfo.getTypeName())
                .setPositiveListener(dialog -> {
                    // The label shows the new name at once, without waiting for the server reply.
                    binding.tvDeviceName.setText(dialog.getDeviceName());
                    dialog.dismiss();
                    viewModel.updateDeviceName(dialog.getDeviceName(), deviceInfo.getImei(), deviceInfo.getOpenid());
                })
                .setPositiveText("确定")
                .show();
    }

    private void showRoleAddDialog() {
        new RoleAddDialog(this)
                .setPositiveListener((dialog, roleName, imgFile) -> {
                    // The role is appended to the grid with the flag true before the name and
                    // image are uploaded. The upload reply is then toasted by the
                    // getDeviceManageState observer.
                    mAdapter.addData(new RoleBean(roleName, true));
                    viewModel.addRole(roleName, imgFile);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Entry point: the imei put here is read back in initView.
     */
    public static void start(Activity context, String imei) {
        Intent intent = new Intent(context, DeviceManageActivity.class);
        intent.putExtra("imei", imei);
        ActivityCompat.startActivity(context, intent, null);
    }

}
