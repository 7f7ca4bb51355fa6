/*
 * Runs the sleep-aid screen: one StarChildView per audio asset, selection through the star group
 * or the indicator dots, start and stop of playback through MediaManager, and an optional sleep
 * timer. The view model's open flag is inverted: true means idle and ready to start, false means
 * audio is playing, and initPlayer flips it on every start or stop. Picking a timer sets isLoop
 * and MILLIS_IN_FUTURE; with a timer the audio loops and the countdown's onFinish calls stopPlay,
 * and without one the track's completion calls stopPlay.
 */
package com.dorvino.sleep.ui.sleep;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvino.sleep.R;
import com.dorvino.sleep.data.HomePlanetBean;
import com.dorvino.sleep.databinding.FragmentSleepBinding;
import com.dorvino.sleep.utils.AssetsAudioUtils;
import com.dorvino.sleep.utils.DateUtil;
import com.dorvino.sleep.view.StarChildView;
import com.lk.baselibrary.base.BaseVMFragment;
import com.lk.baselibrary.customview.newVerisonDialog.MyPopupWindow;
import com.lk.baselibrary.managers.MediaManager;
import com.lk.baselibrary.utils.dialog.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepFragment extends BaseVMFragment<FragmentSleepBinding, SleepViewModel> implements StarChildView.OnImgOpenListener {

    private AssetManager assetManager;
    private List<StarChildView> viewList = new ArrayList<>();
    private List<Integer> audioImageList = new ArrayList<>();
    private ArrayList<HomePlanetBean> audioDataList = new ArrayList<>();//音频文件的集合
    private IdentifyingCodeCountDown identifyingCodeCountDown = null;
    /**
     * Timer length in milliseconds from getPlayTime; 0 means no timer.
     */
    private long MILLIS_IN_FUTURE = 0;//总时长
    private final int COUNT_DOWN_INTERVAL = 1000; //倒计时时间间隔（1S）
    /**
     * Index of the chosen timer option, handed back to the popup so it can mark the current
     * choice; -1 means none.
     */
    private int mPosition = -1;
    private AssetFileDescriptor fileDescriptor;
    /**
     * Also acts as the "timer chosen" flag: only timer options other than 0 set it to true.
     */
    private boolean isLoop = false;//默认为不循环播放（选择计时时循环播放）

    @Override
    public void initView(View root) {
        assetManager = getActivity().getAssets();//获取资源管理器
        initRecyclerView();
    }

    private void initPopupWindow() {
        // Option indexes line up with SleepViewModel.getPlayTime: 0 gives 0 ms (no timer) and 1 to
        // 5 give 5, 10, 30, 45 and 60 minutes.
        List<String> sTimes = Arrays.asList(getResources().getStringArray(R.array.time));
        MyPopupWindow window = new MyPopupWindow(getActivity(), binding.getRoot());
        window.setData(sTimes);//设置弹窗的数据
        window.setPosition(mPosition);
        window.showAtLocation();//显示弹窗视图
        window.setListener((position) -> {//弹窗点击事件
            if (position == -1) return; //未选择则不做变化
            mPosition = position;
            // Example: choosing index 2 shows "剩余" plus its label, sets isLoop true and
            // MILLIS_IN_FUTURE to 600000, and turns on looping for the current player.
            String remaining = position == 0 ? "" : "剩余";
            binding.tvRemainingTime.setText(remaining + sTimes.get(position));
            isLoop = position == 0 ? false : true;
            //切换定时时长
            MILLIS_IN_FUTURE = viewModel.getPlayTime(position);
            MediaManager.getInstance().getMediaPlayer().setLooping(isLoop);
            //是否开启定时器
            if (isLoop && !viewModel.getOpen().getValue()) {
                startCountDownTimer();
            } else {
                //取消定时源
                stopCountDownTimer();
            }
            window.dismiss();
        });
    }


    private void initRecyclerView() {
        // Images are read by the same index as audioDataList in initPlayer and stopPlay, and entry
        // 0 is read below, so the asset list must not be empty.
        audioImageList.addAll(AssetsAudioUtils.getAudioImages());

        audioDataList.addAll(viewModel.getAudioDataList(assetManager));//获取音频播放数据源的集合
        binding.textView2.setText(audioDataList.get(0).getPlanetName());

        for (int i = 0; i < audioDataList.size(); i++) {
            StarChildView starChildView = new StarChildView(audioDataList.get(i), getContext());
            // The tag carries the list index that onImgOpen passes to initPlayer.
            starChildView.setTag(i);
            starChildView.setOnImgOpenListener(this);

            viewList.add(starChildView);
            // -2 is WRAP_CONTENT for both dimensions.
            binding.starGroupView.addView(starChildView, new FrameLayout.LayoutParams(-2, -2));
        }

        binding.tvSleepCircuitChanger.setOnClickListener(this);
        binding.tvRemainingTime.setOnClickListener(this);
        binding.vSign1.setOnClickListener(this);
        binding.vSign2.setOnClickListener(this);
        binding.vSign3.setOnClickListener(this);
        binding.vSign4.setOnClickListener(this);
        binding.vSign5.setOnClickListener(this);
        binding.vSign6.setOnClickListener(this);
        // Highlights dot 0 to match the view model's initial selection of 0.
        viewModel.setNumber(binding.llIndicatorLayout, 0);
        binding.starGroupView.requestLayout();

        // On a selection change, the name, the stored selection and the dots follow, and only the
        // view at that position shows its selected image.
        binding.starGroupView.setOnSelecterListener((position, tag) -> {
            binding.textView2.setText(audioDataList.get(position).getPlanetName());
            viewModel.setSelecterID(position);
            viewModel.setNumber(binding.llIndicatorLayout, viewModel.getSelecterID().getValue());
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setSelecterImg(i == position);
            }
        });
    }

    @Override
    public void initData() {  }

    @Override
    public void onImgOpen(int position, StarChildView starChildView) {
        initPlayer((Integer) starChildView.getTag());
        // A timer chosen before playing starts its countdown here too, as with the start button.
        if (isLoop && !viewModel.getOpen().getValue()) startCountDownTimer();
    }




    /**
     * 启动倒计时
     */
    private void startCountDownTimer() {
        // Cancelling first keeps at most one countdown alive at a time.
        stopCountDownTimer();
        identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        identifyingCodeCountDown.start();
    }

    /**
     * 关闭倒记时
     */
    private void stopCountDownTimer() {
        if (identifyingCodeCountDown != null) {
            identifyingCodeCountDown.cancel();
            identifyingCodeCountDown = null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRemainingTime:
                initPopupWindow();
                break;
            case R.id.tvSleepCircuitChanger:
                // After the toggle, a running player with a timer chosen starts the countdown; any
                // other case (stopped, or playing without a timer) clears all timer state and
                // resets the label.
                initPlayer(viewModel.getSelecterID().getValue());
                //如果选中时间则开启定时源
                if (isLoop && !viewModel.getOpen().getValue()) {
                    startCountDownTimer();
                } else {
                    MILLIS_IN_FUTURE = 0;
                    isLoop = false;
                    mPosition = -1;
                    binding.tvRemainingTime.setText("暂不开启");
                    stopCountDownTimer();
                }
                break;
            case R.id.vSign1:
            case R.id.vSign2:
            case R.id.vSign3:
            case R.id.vSign4:
            case R.id.vSign5:
            case R.id.vSign6:
                // Dot tags come from the layout as strings; the star group is told only whether
                // the tapped dot lies after the current selection.
                int tag = Integer.valueOf(v.getTag().toString());
                if (tag != viewModel.getSelecterID().getValue()) {
                    binding.starGroupView.setNumber(tag > viewModel.getSelecterID().getValue());
                }
                break;
        }
    }

    private void initPlayer(int position) {
        // Every branch below reads the value after this flip: true now means playback was just
        // stopped.
        viewModel.setIsOpen(!viewModel.getOpen().getValue());
        binding.textView2.setText(audioDataList.get(position).getPlanetName());
        binding.tvSleepCircuitChanger.setText(viewModel.getOpen().getValue() ? "开始\n助眠" : "结束\n助眠");
        binding.tvSleepCircuitChanger.setBackgroundResource(viewModel.getOpen().getValue() ? R.mipmap.ic_start_bg : R.mipmap.ic_clos_bg);
        binding.clLayoutRoot.setBackgroundResource(viewModel.getOpen().getValue() ? R.mipmap.ic_fragment_sleep_bg : R.mipmap.ic_fragment_sleep_bg_close);
        binding.rlImgStartBg.setVisibility(viewModel.getOpen().getValue() ? View.GONE : View.VISIBLE);
        binding.llIndicatorLayout.setVisibility(viewModel.getOpen().getValue() ? View.VISIBLE : View.GONE);
        binding.starGroupView.setVisibility(viewModel.getOpen().getValue() ? View.VISIBLE : View.INVISIBLE);
        binding.imgStartBg.setImageResource(audioImageList.get(position));
        fileDescriptor = audioDataList.get(position).getAssetFile();
        // On stop, the player is released and the method returns before any new playback starts.
        if (viewModel.getOpen().getValue()) {
            MediaManager.getInstance().release();
            return;
        }
        //播放路径
        MediaManager.getInstance().playSoundLocal(getContext(), fileDescriptor, binding.imgStartBg, onCompletionListener);
        // Looping is applied after the new player is created so an earlier timer choice carries
        // over to it.
        MediaManager.getInstance().getMediaPlayer().setLooping(isLoop);
    }

    /**
     * 关闭媒体资源
     */
    private void stopPlay() {
        // Resets to the idle state from both the timer's finish and the track's completion; it
        // sets open to true directly rather than toggling, so calling it twice leaves the same
        // state.
        MILLIS_IN_FUTURE = 0;//总时长
        mPosition = -1;
        isLoop = false;
        viewModel.setIsOpen(true);
        binding.tvSleepCircuitChanger.setText("开始\n助眠");
        binding.tvRemainingTime.setText("暂不开启");
        binding.tvSleepCircuitChanger.setBackgroundResource(R.mipmap.ic_start_bg);
        binding.clLayoutRoot.setBackgroundResource(R.mipmap.ic_fragment_sleep_bg);
        binding.starGroupView.setVisibility(View.VISIBLE);
        binding.rlImgStartBg.setVisibility(View.GONE);
        binding.llIndicatorLayout.setVisibility(View.VISIBLE);
        // The idle image follows the stored selection, not the last played index.
        binding.imgStartBg.setImageResource(audioImageList.get(viewModel.getSelecterID().getValue()));
        MediaManager.getInstance().release();
    }


    /**
     * 倒记时
     */
    public class IdentifyingCodeCountDown extends CountDownTimer {

        /**
         * Counts down millisInFuture in steps of COUNT_DOWN_INTERVAL, that is one tick per second.
         */
        public IdentifyingCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.e("onTick", millisUntilFinished + "");
            // Refreshes the remaining-time label on each tick.
            binding.tvRemainingTime.setText("剩余" + DateUtil.durationFormat(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // The timer is what ends looping playback, because a looping track does not report
            // completion.
            stopPlay();
        }
    }

    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only non-looping playback, meaning no timer is set, stops on track completion.
            if (!isLoop) {
                stopPlay();
            }
            LogUtil.e("MediaCompletion", "播放完成" + isLoop);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onTick and onFinish from touching the binding after the
        // fragment is destroyed.
        stopCountDownTimer();
        MediaManager.getInstance().release();
    }
}
