/*
 * Builds the sleep-audio list from asset files, shares it with MusicService through setList, then
 * starts and binds the service through the application context. Row taps and the play, previous
 * and next buttons call the bound service, and each change the service posts on the LiveDataBus
 * key activity_control runs updatePlayState, which copies the player's state into the play button
 * and the adapter. Until the binding completes, musicService is null and all controls do nothing.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.os.IBinder;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.SleepAudioBean;
import com.dorvino.sleep.databinding.FragmentFunctionSettingBinding;
import com.dorvino.sleep.livedata.LiveDataBus;
import com.dorvino.sleep.service.MusicService;
import com.dorvino.sleep.utils.AssetsAudioUtils;
import com.lk.baselibrary.base.BaseVMFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能设置：助眠音频列表和播放控制，播放由 MusicService 完成（通知栏可继续控制）
 */
public class FunctionSettingFragment extends BaseVMFragment<FragmentFunctionSettingBinding, DeviceDataViewModel> {

    /**
     * Given both to the service through setList and to the adapter, so an index means the same
     * track in both.
     */
    private final List<SleepAudioBean> audioList = new ArrayList<>();
    private SleepAudioAdapter mAdapter;
    private MusicService musicService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.MusicBinder) service).getService();
            // Syncs the UI as soon as the service connects, since a track may already be playing
            // from before this fragment was created.
            updatePlayState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost, not on unbindService; the controls
            // then do nothing again.
            musicService = null;
        }
    };

    @Override
    public void initView(View root) {
        List<AssetFileDescriptor> files = AssetsAudioUtils.getAudioFiles(getActivity().getAssets());
        List<String> names = AssetsAudioUtils.getAudioNames();
        audioList.clear();
        // Names are matched to files by index, so getAudioNames has to return at least as many
        // entries as getAudioFiles.
        for (int i = 0; i < files.size(); i++) {
            audioList.add(new SleepAudioBean(names.get(i), files.get(i)));
        }
        // Static setter, so the service has the list even if it is started only after this line.
        MusicService.setList(audioList);

        mAdapter = new SleepAudioAdapter();
        mAdapter.setData(audioList);
        mAdapter.setOnItemClickListener(position -> {
            if (musicService == null) {
                return;
            }
            // 点正在播放的一行为暂停/继续，点其他行切换音频
            if (musicService.mediaPlayer != null && position == musicService.getPlayPosition()) {
                musicService.pauseOrContinueMusic();
            } else {
                musicService.play(position);
            }
        });
        binding.rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvRecyclerView.setAdapter(mAdapter);

        binding.ivAudioPlay.setOnClickListener(this);
        binding.ivPreviousAudio.setOnClickListener(this);
        binding.ivNextAudio.setOnClickListener(this);

        // Started as well as bound, so the service keeps running after unbind and playback can go
        // on once this fragment is gone; the application context keeps the binding independent of
        // the activity.
        Context appContext = getActivity().getApplicationContext();
        Intent intent = new Intent(appContext, MusicService.class);
        appContext.startService(intent);
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // MusicService 的播放、暂停、切换和每秒进度都从这里回来
        LiveDataBus.getInstance().with("activity_control", String.class)
                .observe(getViewLifecycleOwner(), s -> updatePlayState());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (musicService == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivAudioPlay:
                // With no player yet, nothing has been prepared, so play starts at the service's
                // current position instead of toggling.
                if (musicService.mediaPlayer == null) {
                    musicService.play(musicService.getPlayPosition());
                } else {
                    musicService.pauseOrContinueMusic();
                }
                break;
            case R.id.ivPreviousAudio:
                musicService.previousMusic();
                break;
            case R.id.ivNextAudio:
                musicService.nextMusic();
                break;
        }
    }

    private void updatePlayState() {
        // Without a player the UI keeps its last state, including the adapter's -1 marker for no
        // current row.
        if (musicService == null || musicService.mediaPlayer == null) {
            return;
        }
        boolean isPlaying = musicService.mediaPlayer.isPlaying();
        binding.ivAudioPlay.setImageResource(isPlaying ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);
        // Passes the current index and MediaPlayer's position and duration, both in milliseconds.
        mAdapter.setPlayState(musicService.getPlayPosition(), isPlaying,
                musicService.mediaPlayer.getCurrentPosition(), musicService.mediaPlayer.getDuration());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds from the same application context used to bind; the service keeps running
        // because it was also started.
        getActivity().getApplicationContext().unbindService(connection);
    }
}
