/*
 * Plays a shared list of audio tracks through one MediaPlayer and mirrors the current track name
 * and play state in an ongoing custom notification. Commands arrive three ways: bound clients call
 * the public methods through MusicBinder, strings arrive on the "notification_control" LiveDataBus
 * channel, and notification buttons send broadcasts to MusicReceiver. The last two both go through
 * UIControl. State changes, and a progress tick once per second, are posted as strings on
 * "activity_control". The track list must be supplied through setList before play does anything.
 */
package com.dorvino.sleep.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.SleepAudioBean;
import com.dorvino.sleep.livedata.LiveDataBus;
import com.dorvino.sleep.utils.SPUtils;
import com.lk.baselibrary.utils.dialog.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends LifecycleService implements MediaPlayer.OnCompletionListener {

    /**
     * Delay in milliseconds between progress ticks.
     */
    private static final int INTERNAL_TIME = 1000;
    private static final String TAG = "MusicService";
    public MediaPlayer mediaPlayer;

    /**
     * Index into mList of the current track; previousMusic and nextMusic wrap it around the list
     * ends.
     */
    int playPosition = 0;
    private MusicReceiver musicReceiver;

    /**
     * The notification holds a reference to remoteViews, so editing remoteViews and calling notify
     * again redraws the existing notification.
     */
    private static Notification notification;
    private static NotificationManager manager;
    private static RemoteViews remoteViews;
    /**
     * The same id is used for notify and cancel, so both act on the one notification.
     */
    private int NOTIFICATION_ID = 1;
    /**
     * Static, so every instance shares it; setList stores the caller's list reference as given.
     */
    private static List<SleepAudioBean> mList = new ArrayList<>();
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    /**
     * Each tick posts "progress" and then calls updateProgress, which queues the next tick. The
     * chain keeps running while paused and stops only when closeMusic clears the queue.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage( Message msg) {
            activityLiveData.postValue("progress");
            updateProgress();
            return true;
        }
    });


    public MusicService() {
    }

    @Override
    public IBinder onBind( Intent intent) {
        // The super call lets LifecycleService dispatch its lifecycle events; a new binder object
        // is returned on each bind.
        super.onBind(intent);
        return new MusicBinder();
    }

    /**
     * Gives in-process clients a direct reference to this service.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initNotification, because the notification is built around these remote
        // views.
        initRemoteViews();   //初始化通知栏布局
        initNotification();  //初始化通知类型
        activityObserver();  //Activity回调观察
        registerMusicReceiver(); //注册广播接收
        // Assigned after the observer is set up, so it is in place before any lifecycle-driven
        // delivery can call UIControl.
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        LogUtil.d(TAG, "onCreate");
    }

    private void initNotification() {
        createNotificationChannel("play_control", "播放控制", NotificationManager.IMPORTANCE_HIGH);
        //点击通知传递的Intent
        // The launch intent opens as an activity: since Android 12 a receiver started by a
        // notification tap may not start one. It brings the app's task, with its last screen, to
        // the front, or opens the launcher activity when no screen is left.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Brings the app's existing task forward rather than stacking a new copy of the launcher
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With request code 0, FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take
        // this intent's extras.
        PendingIntent clickIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //通知信息
        notification = new NotificationCompat.Builder(this, "play_control")
                .setContentIntent(clickIntent) // 点击通知的动作
                .setWhen(System.currentTimeMillis()) // 通知产生的时间，会在通知信息里显示
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setCustomContentView(remoteViews)
                .setVisibility(Notification.VISIBILITY_PUBLIC) //锁屏显示通知
                .setAutoCancel(false) //用户点击后不自动取消
                .setOnlyAlertOnce(true) //只通知一次
                .setOngoing(true)  //不能被移除
                .build();
    }

    /**
     * Needs a valid index into mList, because only IOException is caught. For example, with three
     * tracks, play(2) loads the third track.
     */
    public void play( int position) {

        // Created lazily and reused, so each later call only resets it.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            //设置回调，判断播放状态用
            mediaPlayer.setOnCompletionListener(this);
        }
        // The player is created before this check, so it exists even when the list is empty.
        if (mList.size() <= 0) return;
        try {
            //当播放音频时，就把播放音频的信息同步更新到通知布局中
            mediaPlayer.reset();  //重置mediaplayer对象，准备播放下一首音频
            playPosition = position;  //更新索引，方便之后的播放控制
            //选取当前播放的位置的音频播放
            mediaPlayer.setDataSource(mList.get(position).getAssetFile().getFileDescriptor(),
                    mList.get(position).getAssetFile().getStartOffset(),
                    mList.get(position).getAssetFile().getLength());
            // Blocks the calling thread until the data source is ready.
            mediaPlayer.prepare();       //同步准备
            mediaPlayer.start();
            //更新通知UI
            updateNotificationShow(position);
            // Posts "play" and then restarts the progress chain, which replaces any tick already
            // queued.
            activityLiveData.postValue("play");
            updateProgress();

        } catch (IOException e) {
            // After a failure the player stays reset and unprepared, and playPosition already
            // points to the failed track.
            e.printStackTrace();
        }
    }

    /**
     * Needs play to have run at least once, since mediaPlayer is created there.
     */
    public void pauseOrContinueMusic() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            activityLiveData.postValue("pause");
        } else {
            mediaPlayer.start();
            activityLiveData.postValue("play");
        }
        // Runs after the state change, so the button icon matches the new isPlaying value.
        updateNotificationShow(playPosition);
    }

    //关闭并释放资源
    public void closeMusic() {
        // Cleared first so that no queued tick calls getCurrentPosition on a released player.
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            // Cleared so that the next play call builds a fresh player.
            mediaPlayer = null;
        }
    }

    /**
     * Pauses but keeps the player and the progress tick alive. The next updateNotificationShow
     * call shows the notification again.
     */
    public void closeNotification() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        manager.cancel(NOTIFICATION_ID);
        activityLiveData.postValue("close");
    }


    //上一曲
    public void previousMusic() {
        //判断是否到达了上一曲的最上边界
        if (playPosition <= 0) {
            // Wraps to the last track; for example, with three tracks, position 0 becomes 2. With
            // an empty list the value becomes -1, and play returns early.
            playPosition = mList.size() - 1;
        } else {
            playPosition--;
        }
        // Posted before play, so observers see "prev" followed by "play".
        activityLiveData.postValue("prev");
        play(playPosition);
    }

    //下一曲
    public void nextMusic() {
        //判断是否到达了下一曲的最下边界
        if (playPosition >= mList.size() - 1) {
            // Wraps to the first track; for example, with three tracks, position 2 becomes 0.
            playPosition = 0;
        } else {
            playPosition++;
        }
        activityLiveData.postValue("next");
        play(playPosition);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Being static, this affects every service instance; playPosition is not checked against the
     * new size.
     */
    public static void setList(List<SleepAudioBean> list) { mList = list; }

    private void initRemoteViews() {
        // The four PendingIntents share request code 0, but their action strings differ, so each
        // button gets its own broadcast.
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        //监听上一个动作
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 0,
                new Intent("prev"), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_previous, intent_prev);
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 0,
                new Intent("play"), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play, intent_paly);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 0,
                new Intent("next"), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_next, intent_next);
        PendingIntent intent_close = PendingIntent.getBroadcast(this, 0,
                new Intent("close"), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_close, intent_close);
    }

    /**
     * 更新通知样式
     */
    public void updateNotificationShow( int index) {
        // 更新通知上控件的相关信息
        if (mediaPlayer.isPlaying()) {
            // The button shows the pause icon while playing and the play icon while paused.
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.ic_audio_pause);
        } else {
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.ic_audio_play);
        }

        // index must be valid for mList.
        remoteViews.setTextViewText(R.id.tv_notification_song_name, mList.get(index).getName());
        //更新通知栏
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 创建静音的通知渠道
     */
    private void createNotificationChannel( String id,
                                            String name, int importance) {
        // Lights, vibration and sound are switched off, so updates at IMPORTANCE_HIGH stay silent.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        // manager is assigned only here, so this method must run before any notify or cancel call.
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * Playback advances automatically, and the last track wraps to the first. With a one-track
     * list, the same track replays.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        //Service实现了MediaPlayer的回调，监听播放状态
        nextMusic(); //自动播放下一曲
    }

    /**
     * 注册动态广播
     */
    private void registerMusicReceiver() {
        musicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        // These actions match the broadcasts wired to the notification buttons in initRemoteViews.
        filter.addAction("play");
        filter.addAction("prev");
        filter.addAction("next");
        filter.addAction("close");
        // From API 33 on, RECEIVER_NOT_EXPORTED delivers only broadcasts sent by this app's own
        // identity, which includes its notification PendingIntents.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(musicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(musicReceiver, filter);
    }

    private void activityObserver() {
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        // Uses the service as lifecycle owner, so the observation ends when the service is
        // destroyed.
        notificationLiveData.observe(this, (s) -> UIControl(s, "MusicService"));
    }

    /**
     * "play" toggles between pause and resume; unknown strings fall through with no effect.
     */
    private void UIControl( String s, String tag) {
        switch (s) {
            case "play": {
                pauseOrContinueMusic();
                LogUtil.d(tag, "play or pause");
                break;
            }
            case "prev": {
                previousMusic();
                LogUtil.d(tag, "prev");
                break;
            }
            case "next": {
                nextMusic();
                LogUtil.d(tag, "next");
                break;
            }
            case "close": {
                closeNotification();
                LogUtil.d(tag, "close");
                break;
            }

        }
    }

    public class MusicReceiver extends BroadcastReceiver {

        public static final String TAG = "MusicReceiver";

        @Override
        public void onReceive( Context context, Intent intent) {
            //记录音频已被切换
            SPUtils.putBoolean("isChange", true, context);
            // The "isChange" flag is stored before this check, so it is set even when there is no
            // action.
            if (intent.getAction() != null) {
                UIControl(intent.getAction(), "MusicReceiver");
            }
        }
    }

    private void updateProgress() {
        // Each call replaces any queued tick with one tick INTERNAL_TIME ms later.
        mHandler.removeCallbacksAndMessages(null);
        // arg1 holds the current playback position, but handleMessage does not read it.
        Message message = Message.obtain();
        message.arg1 = mediaPlayer.getCurrentPosition();
        mHandler.sendMessageDelayed(message, INTERNAL_TIME);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress ticks and releases the player before the receiver is unregistered.
        closeMusic();
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
    }
}
