/*
 * Lets the user search for accounts by phone number, invite them to a device, and remove users
 * already invited. The device imei comes in through start() and selects the DeviceInfo. The
 * activity owns searchList and invitationList, the two adapters display them, and the ViewModel
 * observers refill them whenever a response arrives. A successful invite reloads both lists. A
 * removal takes the row out at once and reloads the list only when the server reports failure.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.adapter.DeviceSearchAdapter;
import com.dorvino.sleep.databinding.ActivityDeviceInvitationBinding;
import com.dorvino.sleep.view.TextWatcherImp;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.InviteUsersBean;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceInvitationActivity extends BaseVMActivity<ActivityDeviceInvitationBinding, DeviceInvitationViewModel> {

    private DeviceSearchAdapter mSearchAdapter;

    private DeviceInvitationAdapter mInvitationAdapter;
    private List<InviteUsersBean> searchList;
    private List<InviteUsersBean> invitationList;
    private String imei;
    private DeviceInfo deviceInfo;

    /**
     * The imei extra is the only input; initView reads it back under the same key.
     */
    public static void start(Activity context, String imei) {
        Intent starter = new Intent(context, DeviceInvitationActivity.class);
        starter.putExtra("imei", imei);
        ActivityCompat.startActivity(context, starter, null);
    }

    {
        searchList = new ArrayList<>();
        invitationList = new ArrayList<>();
    }

    @Override
    public void initView() {
        imei = getIntent().getStringExtra("imei");
        // deviceInfo is looked up by the imei, and its isImi value decides whether the
        // invited-user section is shown.
        deviceInfo = MyApplication.getInstance().getDeviceInfo(imei);
        titlebarView.setTitle("设备邀请");
        // When isImi is "0", the invited-user title and list are hidden, although initData still
        // loads that list.
        if (deviceInfo.getIsImi().equals("0")) {
            binding.tvInvitationList.setVisibility(View.GONE);
            binding.rvInvitationUser.setVisibility(View.GONE);
        }
        binding.etPhoneNumber.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text.
                binding.ivEditDelete.setVisibility(!TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
        binding.ivEditDelete.setOnClickListener(view -> {
            binding.etPhoneNumber.setText("");
        });
        binding.tvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search always asks for page 1 with up to 100 results, using the current field
                // text, which may be empty.
                viewModel.searchUser(1, 100, binding.etPhoneNumber.getText().toString());
            }
        });
        initRecyclerView();

    }

    @Override
    public void initData() {
       // Loads this device's invited users as soon as the screen's data is initialized.
       viewModel.userList(MyApplication.getOpenID(), imei);


    }

    private void initRecyclerView() {
        mSearchAdapter = new DeviceSearchAdapter();
        // The adapter is given the activity's own searchList, so the observers refill that list
        // and call notifyDataSetChanged rather than handing the adapter a new list.
        mSearchAdapter.setNewInstance(searchList);
        binding.rvSearchUser.setAdapter(mSearchAdapter);
        binding.rvSearchUser.setNestedScrollingEnabled(false);
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The tapped position indexes searchList directly, which relies on that list matching
            // what the adapter shows. The chosen user's openid and name are sent with the current
            // user's openid and the imei.
            viewModel.inviteUser(searchList.get(position).getOpenid(), MyApplication.getOpenID(), imei, searchList.get(position).getName());

        });
        mInvitationAdapter = new DeviceInvitationAdapter();
        mInvitationAdapter.setNewInstance(invitationList);
        binding.rvInvitationUser.setAdapter(mInvitationAdapter);
        binding.rvInvitationUser.setNestedScrollingEnabled(false);
        mInvitationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // the adapter shares invitationList, so read the name before removing the item
            String roleName = invitationList.get(position).getName();
            // The row disappears before the server answers. On failure the observer shows the
            // message and reloads the list.
            mInvitationAdapter.removeAt(position);
            viewModel.rmRole(MyApplication.getOpenID(), roleName);

        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUserList().observe(this, new Observer<ListDataResponse<InviteUsersBean>>() {
            @Override
            public void onChanged(ListDataResponse<InviteUsersBean> baseResponse) {
                // The list is cleared before adding, so a reload replaces the rows instead of
                // appending; the search observer below follows the same pattern.
                invitationList.clear();
                invitationList.addAll(baseResponse.getList());
                mInvitationAdapter.notifyDataSetChanged();

            }
        });
        viewModel.getSearch().observe(this, new Observer<ListDataResponse<InviteUsersBean>>() {
            @Override
            public void onChanged(ListDataResponse<InviteUsersBean> baseResponse) {
                searchList.clear();
                searchList.addAll(baseResponse.getList());
                mSearchAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getInvite().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // isOpen() is true only for responses that the ViewModel passed through onNormal.
                if (baseResponse.isOpen()) {
                    ToastUtil.toastLimit("邀请用户成功");
                    // After an invite both lists reload, so the new user appears in the invited
                    // list and the search results refresh for the same text.
                    viewModel.userList(MyApplication.getOpenID(), imei);
                    viewModel.searchUser(1, 100, binding.etPhoneNumber.getText().toString());

                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }

            }
        });

        viewModel.livermRole().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isOpen()) {
                    // On success the row is already gone, so only a toast is shown.
                    ToastUtil.toastLimit("删除角色");
                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                    viewModel.userList(MyApplication.getOpenID(), imei);
                }

            }
        });
    }
}
