/*
 * Requests and releases transient audio focus through the system AudioManager. On Android 8.0 and
 * later it uses the focus-request API; on older versions it uses the stream-based call. The
 * instance keeps the AudioManager, one change listener that only logs focus changes, and the last
 * AudioFocusRequest. releaseFocus needs that stored request on 8.0 and later to abandon the same
 * request. requestFocus acts only while music is already active.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.dialog.LogUtil;

public class AudioFocusUtils {
    /**
     * getInstance creates this on first call without locking.
     */
    public static AudioFocusUtils instance;
    private int focusRequest = AudioManager.AUDIOFOCUS_NONE;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioFocusRequest mAudioFocusRequest;

    public static AudioFocusUtils getInstance() {
        if (instance == null)
            instance = new AudioFocusUtils();
        return instance;
    }

    public AudioFocusUtils() {
        // Needs MyApplication's context to be available when the first instance is built.
        audioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (afChangeListener == null) {
            afChangeListener =
                    new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                                LogUtil.d("AUDIOFOCUS", "失去瞬时焦点");
                            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                                LogUtil.d("AUDIOFOCUS", "获取焦点");
                            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                                LogUtil.d("AUDIOFOCUS", "失去焦点");
                            }
                        }
                    };
        }
    }

    public void requestFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // When no music is active, no request is made, and mAudioFocusRequest keeps whatever
            // value it had before.
            if (audioManager != null && audioManager.isMusicActive()) {
                AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(mPlaybackAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(afChangeListener)
                        .build();
                // The result is kept only on this path; the pre-8.0 branch does not update
                // focusRequest.
                focusRequest = audioManager.requestAudioFocus(mAudioFocusRequest);
                LogUtil.d("AUDIOFOCUS", "8.0↑请求焦点");
            }
        } else {
            if (audioManager != null && audioManager.isMusicActive()) {
                audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                LogUtil.d("AUDIOFOCUS", "8.0↓请求焦点");
            }
        }
    }

    public void releaseFocus() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If requestFocus never built a request, there is nothing to abandon.
                if (audioManager == null || mAudioFocusRequest == null) {
                    return;
                }
                audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                LogUtil.d("AUDIOFOCUS", "8.0↑释放焦点");
            } else {
                if (audioManager == null) {
                    return;
                }
                // Before 8.0, focus is abandoned by listener, which matches the listener passed
                // when requesting.
                audioManager.abandonAudioFocus(afChangeListener);
                LogUtil.d("AUDIOFOCUS", "8.0↓释放焦点");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
