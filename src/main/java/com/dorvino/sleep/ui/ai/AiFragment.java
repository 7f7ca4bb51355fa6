/*
 * Shows the account's persons as a horizontal row and the devices of the selected person as a
 * two-column grid, both filled from the data returned by MyApplication.getUserInfo(). A pull to
 * refresh asks AiViewModel to reload devices and persons from the server. Every reply it posts
 * runs setAdapterData again, which rebuilds both lists and keeps the current selection while it
 * still matches. Tapping a person switches the selection; tapping a device opens one of three
 * screens chosen by its type.
 */
package com.dorvino.sleep.ui.ai;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.DeviceAdapter;
import com.dorvino.sleep.adapter.UserAdapter;
import com.dorvino.sleep.databinding.FragmentAiBinding;
import com.dorvino.sleep.ui.ai.add.DeviceAddActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceDataActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceReportDetailActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceModelSettingActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMFragment;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.PersonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能设备
 */
public class AiFragment extends BaseVMFragment<FragmentAiBinding, AiViewModel> {


    /**
     * Handed to the person adapter in initRecyclerViews, then cleared and refilled in place and
     * never reassigned.
     */
    private List<PersonInfo> userBeanList = new ArrayList<>();
    /**
     * Only the cached devices whose name equals nameType; rebuilt on each setAdapterData.
     */
    private List<DeviceInfo> deviceInfoList = new ArrayList<>();
    private DeviceAdapter adapterDevice;
    private UserAdapter adapterUser;
    /**
     * Relation of the selected person, the key that device names are matched against; stays null
     * when there are no persons.
     */
    private String nameType;


    @Override
    public void initView(View view) {
        // Must run before setAdapterData, which calls notifyDataSetChanged on the two adapters
        // created here.
        initRecyclerViews();
        binding.ivAddDevice.setOnClickListener(this);
        binding.tvAddDevice.setOnClickListener(this);
        binding.ivRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the pull is cleared in the observer set up in
                // initViewObservable, which each of the two replies reaches.
                viewModel.getDeviceList();
                viewModel.getSwitchPersonList();
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Success and failure replies alike rebuild the lists from the cache; the view lifecycle
        // owner stops delivery once the view is destroyed.
        viewModel.getMianViewModelState().observe(getViewLifecycleOwner(), response -> {
            setAdapterData();
            binding.ivRefresh.setRefreshing(false);
        });
    }

    @Override
    public void initData() {
        setAdapterData();
    }

    private void setAdapterData() {
        userBeanList.clear();
        deviceInfoList.clear();
        // The previous selection is moved into previousName and nameType is reset. The selection
        // survives a reload only if some stored device's name or some person's relation equals it.
        String previousName=nameType;
        nameType=null;
        // Persons are loaded first so the relation check and the first-person fallback below can
        // use them.
        userBeanList.addAll(MyApplication.getUserInfo().getPersonInfo());

        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getDeviceInfo() != null) {
            for (DeviceInfo deviceInfo : MyApplication.getUserInfo().getDeviceInfo()) {
                // Example: previousName "Mom" with a cached device named "Mom" keeps "Mom" even if
                // no person has that relation any more.
                if (previousName!=null&&deviceInfo.getName().equals(previousName)) {
                    nameType = previousName;
                }
            }
        }
        for (PersonInfo personInfo : userBeanList) {
            if (previousName != null && previousName.equals(personInfo.getRelation())) {
                nameType = previousName;
            }
        }

        // With no surviving selection the first person's relation is chosen; with no persons
        // nameType stays null, no device name equals null, and the grid empties.
        if (nameType == null && userBeanList.size() > 0) {
            nameType = userBeanList.get(0).getRelation();
        }
        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getDeviceInfo() != null) {
            for (DeviceInfo deviceInfo : MyApplication.getUserInfo().getDeviceInfo()) {
                if (deviceInfo.getName().equals(nameType)) {
                    deviceInfoList.add(deviceInfo);
                }
            }
        }
        // Both adapters are notified only after both lists are rebuilt.
        adapterDevice.notifyDataSetChanged();
        adapterUser.notifyDataSetChanged();
        // The person row is shown only when persons exist. The no-device layout is driven by the
        // device list of the selected person.
        binding.rcyUser.setVisibility(userBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.ivRefresh.setVisibility(deviceInfoList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.ivAddDevice.setVisibility(deviceInfoList.size() > 0 ? View.VISIBLE : View.GONE);
        binding.layoutNoDevice.setVisibility(deviceInfoList.size() > 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * 初始化 RecyclerViews
     */
    private void initRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapterUser = new UserAdapter();
        binding.rcyUser.setLayoutManager(linearLayoutManager);
        binding.rcyUser.setAdapter(adapterUser);
        adapterUser.setData(userBeanList);
        adapterUser.setOnItemClickerListener(new UserAdapter.onItemClickerListener() {
            @Override
            public void onItemClick(View view, PersonInfo bean, int position) {
                // Tapping the selected person does nothing. Otherwise the new relation is stored
                // before initData, so setAdapterData sees it as previousName and keeps it, because
                // it comes from a listed person.
                if (!nameType.equals(bean.getRelation())) {
                    adapterUser.setItemSelected(position);
                    nameType = bean.getRelation();
                    initData();
                }
            }
        });

        adapterDevice = new DeviceAdapter();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rcyDevice.setLayoutManager(mLayoutManager);
        binding.rcyDevice.setAdapter(adapterDevice);
        adapterDevice.setData(deviceInfoList);
        // Type 12 opens DeviceModelSettingActivity, type 13 DeviceReportDetailActivity with the
        // type name, and any other type DeviceDataActivity; each gets the device IMEI.
        adapterDevice.setOnItemClickerListener((view, deviceBean, position) -> {
            if (deviceBean.getType() == 12) {
                DeviceModelSettingActivity.start(getActivity(), deviceBean.getImei());
            } else if (deviceBean.getType()==13){
                DeviceReportDetailActivity.start(getActivity(), deviceBean.getTypeName(), deviceBean.getImei());
            }else {
                DeviceDataActivity.start(getActivity(), deviceBean.getImei());
            }

        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The add icon and the add text open the same screen.
        if (id == R.id.ivAddDevice || id == R.id.tvAddDevice) {
            DeviceAddActivity.start(getActivity());
        }
    }
}
