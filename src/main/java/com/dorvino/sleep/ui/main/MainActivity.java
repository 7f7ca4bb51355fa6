/*
 * Hosts the app's four main pages in a ViewPager driven by a radio group of double-tap buttons,
 * and reloads them from a shared view model. initView builds the pages and selects the one named
 * by the possionItem extra, and initViewObservable starts two account fetches whose replies arrive
 * on one LiveData and make every page reload. EventBus events, received between the register in
 * initData and the unregister in onDestroy, can restart those fetches. The back key goes to a
 * two-press exit that sends the task to the background.
 */
package com.dorvino.sleep.ui.main;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dorvino.sleep.adapter.MainFragmentAdapter;
import com.dorvino.sleep.bean.EventBusCode;
import com.dorvino.sleep.databinding.MainActivirtBinding;
import com.dorvino.sleep.ui.ai.AiFragment;
import com.dorvino.sleep.ui.me.MeFragment;
import com.dorvino.sleep.ui.report.ReportFragment;
import com.dorvino.sleep.ui.sleep.SleepFragment;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.customview.DoubTapRadioButton;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseVMActivity<MainActivirtBinding, MianViewModel> implements DoubTapRadioButton.OnTapListener {

    private MainFragmentAdapter mAdapter;
    /**
     * List order is the pager order and must match the child order of mainRdGroup, because onTap
     * maps one index onto both.
     */
    private List<Fragment> mItemList = new ArrayList<>();

    private int possionItem = 0;

    @Override
    public void initView() {
        // Above API 21, lets content draw under a transparent status bar; the layout-stable flag
        // keeps insets steady as the bars show or hide.
        if (Build.VERSION.SDK_INT > 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Falls back to the first page (index 0) when the extra is absent.
        possionItem = getIntent().getIntExtra("possionItem", 0);
        mItemList.add(new ReportFragment());
        mItemList.add(new AiFragment());
        mItemList.add(new SleepFragment());
        mItemList.add(new MeFragment());
        // A limit of 4 with four pages keeps every fragment attached, so initData can reach any of
        // them later.
        binding.viewPager.setOffscreenPageLimit(4);
        mAdapter = new MainFragmentAdapter(getSupportFragmentManager(), mItemList);
        binding.viewPager.setAdapter(mAdapter);
        binding.rbAi.setOnTapListener(this);
        binding.rbReport.setOnTapListener(this);
        binding.rbMe.setOnTapListener(this);
        binding.rbSleep.setOnTapListener(this);
        // Syncs the pager and the checked button to the starting page; without this call the radio
        // group would show no selection.
        onTap(possionItem);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This callback fires on every scroll frame, so each page except index 1 re-runs
                // initData many times while the user swipes.
                if (position != 1)
                    ((BaseFragment) mItemList.get(position)).initData();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        initUserInfo();
        // Both requests from initUserInfo publish into this one LiveData, so the observer can run
        // once per reply, and a failure in either one shows its own message.
        viewModel.getMianViewModelState().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isOpen()) {
                    // The pager adds all four pages at its first layout, and they load their data
                    // then; a reply that comes earlier finds no views to fill.
                    if (mItemList.get(0).getView() == null) return;
                    ((BaseFragment) mItemList.get(0)).initData();
                    ((BaseFragment) mItemList.get(1)).initData();
                    ((BaseFragment) mItemList.get(2)).initData();
                    ((BaseFragment) mItemList.get(3)).initData();
                } else {
                    ToastUtil.toastLimit(baseResponse.getMsg());
                }
            }
        });
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so that exit() chooses between showing the warning and moving to
        // the background.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.viewPager != null) {
                exit();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // exitTime starts at 0, so the first press always warns. Example: a press at time t and
        // another at t+1500 ms sends the task back; if the second press comes at t+2500 ms, it
        // warns again and the timer restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.toastLimit("再按一次返回键退出");
            exitTime = System.currentTimeMillis();
        } else {
            // Moves the whole task behind other apps instead of finishing, so the activity stays
            // alive.
            moveTaskToBack(true);
        }
    }

    private void initUserInfo() {
        viewModel.getSwitchPersonList();
        viewModel.getDeviceList();
    }

    /**
     * Runs on the main thread. Code 10001 reloads both lists, and code 10002 fetches the account,
     * which reloads the person list when it succeeds; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMain(EventBusCode event) {
        if (event.getCode() == 10001) {
            initUserInfo();
        }else  if (event.getCode() == 10002) {
            viewModel.getAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onTap(int posstion) {
        // Without smooth scrolling the page jumps directly. posstion must be a valid index for
        // both the pager and the radio group, or getChildAt returns null.
        binding.viewPager.setCurrentItem(posstion, false);
        // RadioGroup.check ignores the id that is already checked, so clearing first makes the
        // selection apply again.
        binding.mainRdGroup.clearCheck();
        binding.mainRdGroup.check(binding.mainRdGroup.getChildAt(posstion).getId());
    }
}
