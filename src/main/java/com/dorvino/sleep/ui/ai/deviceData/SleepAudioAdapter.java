/*
 * Lists sleep-audio tracks numbered from 1, highlighting the row whose index equals playPosition,
 * with a pause icon while it plays and its elapsed and total times. Play state arrives only
 * through setPlayState, which redraws every row, and a tap on a row is passed out by its index.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.SleepAudioBean;
import com.dorvino.sleep.databinding.ItemSleepAudioBinding;
import com.dorvino.sleep.utils.DateUtil;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;

/**
 * 助眠音频列表，正在播放的一行显示播放进度
 */
public class SleepAudioAdapter extends BaseAdapter<SleepAudioBean, ItemSleepAudioBinding> {

    /**
     * Receives the tapped row's index; taps are ignored while this is null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * -1 marks no row until something has been played.
     */
    private int playPosition = -1;
    /**
     * Chooses the pause icon for the current row only; every other row always shows the play icon.
     */
    private boolean isPlaying;
    /**
     * Shown only on the current row, formatted by DateUtil.durationFormat in the units the caller
     * passes.
     */
    private long playTime;
    private long totalTime;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseHolder<ItemSleepAudioBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSleepAudioBinding binding = ItemSleepAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemSleepAudioBinding> holder, int position, ItemSleepAudioBinding binding, SleepAudioBean data) {
        boolean current = position == playPosition;
        // Numbering starts at 1, so position 0 shows 1.
        binding.tvAudioNumber.setText(String.valueOf(position + 1));
        binding.tvAudioName.setText(data.getName());
        binding.llItemRoot.setSelected(current);
        binding.ivAudioPlay.setImageResource(current && isPlaying ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
        // Hidden on every other row, so a recycled view never keeps another row's times.
        binding.llPlayTime.setVisibility(current ? View.VISIBLE : View.GONE);
        if (current) {
            binding.tvPlayTime.setText(DateUtil.durationFormat(playTime));
            binding.tvTotalTime.setText(DateUtil.durationFormat(totalTime));
        }
        // The listener captures position at bind time; since setPlayState rebinds every row, the
        // captured index stays current.
        binding.llItemRoot.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemLayoutResId(int viewType) {
        return R.layout.item_sleep_audio;
    }

    /**
     * Stores all four values and redraws every row; passing -1 as playPosition leaves no row
     * highlighted.
     */
    public void setPlayState(int playPosition, boolean isPlaying, long playTime, long totalTime) {
        this.playPosition = playPosition;
        this.isPlaying = isPlaying;
        this.playTime = playTime;
        this.totalTime = totalTime;
        // A full refresh on each call, including every progress update the fragment forwards.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
