/*
 * Shows a bed frame control screen for the device whose imei comes in the launch intent. It has a
 * two-column grid of presets loaded from the server and a two-row fine-tuning list, and only one
 * of them is visible at a time. initData asks the view model for the preset list, and the observer
 * refills modelList, which backs the grid. Tapping or long-pressing a preset, or pressing a
 * fine-tuning button, sends a command through the view model, and each accepted command refetches
 * the presets so the grid reloads. The switch label also serves as state: while it reads 模式 the
 * fine-tuning list is showing, and back returns to the grid first.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.DeviceTrimmingAdapter;
import com.dorvino.sleep.databinding.ActivityModelSettingBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.bean.DeviceModelSettingBean;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelSettingActivity extends BaseVMActivity<ActivityModelSettingBinding, DeviceModelSettingViewModel> {

    private String imei;//设备编号
    private DeviceModelAdapter mModelAdapter;
    private DeviceTrimmingAdapter mTrimmingAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True while the preset grid is shown. It is flipped by every tap on the switch label, which
     * also swaps the two lists' visibility.
     */
    private boolean isModel = true;//切换标志位

    /**
     * This is the same instance handed to mModelAdapter through setNewInstance, so it is refilled
     * in place and never reassigned.
     */
    private List<DeviceModelSettingBean.Bedstocks> modelList = new ArrayList<>();

    @Override
    public void initView() {
        imei = getIntent().getStringExtra("imei");
        titlebarView.setTitle("床架");
        titlebarView.setRightBtn(true);
        titlebarView.setRightBtnImage(R.mipmap.ic_title_more_white);
        titlebarView.setBtnRightClickListener(v -> DeviceManageActivity.start(this, imei));
        // Uses the same logic as onKeyDown: when the label reads 模式 (fine-tuning shown), it
        // simulates a switch tap to go back to the grid instead of leaving the screen.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.tvModelSwitch.getText().toString().equals("模式")){
                    binding.tvModelSwitch.callOnClick();
                }else {
                    onBackPressed();
                }
            }
        });
        initRecyclerView();
        // Each tap flips isModel and sets the label to the name of the other view: 微调 while the
        // grid shows, 模式 while fine-tuning shows. Both back handlers read this text.
        binding.tvModelSwitch.setOnClickListener(v -> {
            isModel = !isModel;
            if (isModel){
                binding.rvModel.setVisibility(View.VISIBLE);
                binding.rvTrimming.setVisibility(View.GONE);
                binding.tvModelSwitch.setText("微调");
                return;
            }
            binding.rvModel.setVisibility(View.GONE);
            binding.rvTrimming.setVisibility(View.VISIBLE);
            binding.tvModelSwitch.setText("模式");
        });
    }

    @Override
    public void initData() {
        viewModel.getBedstockList(imei);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getDeviceModelSettingState().observe(this, new Observer<DataResponse<DeviceModelSettingBean>>() {
            @Override
            public void onChanged(DataResponse<DeviceModelSettingBean> baseResponse) {
                // Only responses marked open are applied, and the view model marks successful
                // responses open before posting them; any other response has its message toasted.
                if (baseResponse.isOpen()) {
                    if (baseResponse.getData() != null) {
                        // Clearing and refilling the adapter's own list, then notifying, redraws
                        // the grid without swapping the adapter's data.
                        modelList.clear();
                        modelList.addAll(baseResponse.getData().getConfigs().getBedstocks());
                        mModelAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mModelAdapter = new DeviceModelAdapter();
        mModelAdapter.setNewInstance(modelList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvModel.setNestedScrollingEnabled(false);
        binding.rvModel.setLayoutManager(layoutManager);
        binding.rvModel.setAdapter(mModelAdapter);

        // The two fixed rows are the back and leg adjustments; their button presses come back
        // through setOnAddOrMinusClickerListener below.
        List<String> data = new ArrayList<>();
        data.add("背部调整");
        data.add("腿部调整");

        mTrimmingAdapter = new DeviceTrimmingAdapter();
        mTrimmingAdapter.setNewInstance(data);
        binding.rvTrimming.setNestedScrollingEnabled(false);
        binding.rvTrimming.setLayoutManager(new LinearLayoutManager(this));
        binding.rvTrimming.setAdapter(mTrimmingAdapter);

        mModelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                binding.tvRestoration.setText(modelList.get(position).getTitle());
                setImgView(modelList.get(position).getBedstockId());
                // A tap shows the preset's title and image, then sends its instruction. Positions
                // 4 and 5 always send type 2. Other positions send 3 when the preset's type is "1"
                // and 1 otherwise; for example, a zero-g preset of type "1" at position 0 sends 9#
                // with 3.
                if (position==4 || position==5){
                    viewModel.commandIssuance(viewModel.getInstructData(modelList.get(position).getBedstockId()),
                            "2",modelList.get(position).getBedstockId(),imei);
                    return;
                }
                viewModel.commandIssuance(viewModel.getInstructData(modelList.get(position).getBedstockId()),
                        modelList.get(position).getType().equals("1")?"3":"1",
                        modelList.get(position).getBedstockId(),imei);
            }
        });

        mModelAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                binding.tvRestoration.setText(modelList.get(position).getTitle());
                setImgView(modelList.get(position).getBedstockId());
                // Long press shifts the mapping. Positions 4 and 5 send 3 or 1 by type, which is
                // what a tap sends elsewhere. Other positions send 4 when the type is "1" and 2
                // otherwise. Returning true consumes the long press.
                if (position==4 || position==5){
                    viewModel.commandIssuance(viewModel.getInstructData(modelList.get(position).getBedstockId()),
                            modelList.get(position).getType().equals("1")?"3":"1",
                            modelList.get(position).getBedstockId(),imei);
                    return true;
                }
                viewModel.commandIssuance(viewModel.getInstructData(modelList.get(position).getBedstockId()),
                        modelList.get(position).getType().equals("1")?"4":"2",
                        modelList.get(position).getBedstockId(),imei);
                return true;
            }
        });

        // Kind 0 is an up or down press: the status text names the part and direction (background
        // 1 with isAdd false reads 腿部下降), and setInstruct picks the code. Kind 1 sends instruction
        // 28 with no type or bedstock id; any other kind does nothing.
        mTrimmingAdapter.setOnAddOrMinusClickerListener((kind, isAdd, background) -> {
            switch (kind){
                case 0:
                    binding.tvRestoration.setText((background == 0 ? "背部" : "腿部")
                            + (isAdd?"上升":"下降"));
                    viewModel.setInstruct(background, isAdd, imei);
                    break;
                case 1:
                    viewModel.commandIssuance("28", null,
                            null, imei);
                    break;
            }
        });
    }

    /**
     * 设置图片
     * @param bedstockId
     */
    private void setImgView(String bedstockId){
        // Matching is exact and case-sensitive. Ids not listed here, such as memoryOne, get the
        // same image as watchTV.
        if (bedstockId.equals("watchTV")){
            binding.titleImage.setImageResource(R.mipmap.icon_device_model_1);
        } else if (bedstockId.equals("zero-g")) {
            binding.titleImage.setImageResource(R.mipmap.icon_device_model_2);
        } else if (bedstockId.equals("stopSnoring")) {
            binding.titleImage.setImageResource(R.mipmap.icon_device_model_3);
        } else if (bedstockId.equals("restoration")) {
            binding.titleImage.setImageResource(R.mipmap.icon_device_model_4);
        } else {
            binding.titleImage.setImageResource(R.mipmap.icon_device_model_1);
        }
    }

    /**
     * Launch helper; it puts in the imei extra that initView reads.
     */
    public static void start(Activity context, String imei) {
        Intent intent = new Intent(context, DeviceModelSettingActivity.class);
        intent.putExtra("imei", imei);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling mirrors the title bar's left button and always consumes the key, so
        // onBackPressed runs only while the grid is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //监控/拦截/屏蔽返回键
            if (binding.tvModelSwitch.getText().toString().equals("模式")){
                binding.tvModelSwitch.callOnClick();
            }else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasTitleLeftOnClick() {
        return false;
    }
}
