/*
 * Plays one sound at a time through a single shared MediaPlayer held by one process-wide instance,
 * from a path or URL (playSound) or from an asset descriptor (playSoundLocal), and spins an
 * ImageView while a path plays. Each play call first stops or resets whatever was playing, so a
 * new sound replaces the old one and repeating the same one acts as a toggle. The isPlay,
 * pauseMusic, currentPath and assetFileDescriptor fields are shared by every method and listener.
 * release() is where the player is freed, audio focus taken for the sound is handed back and the
 * animation is stopped.
 */
package com.lk.baselibrary.managers;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.io.IOException;

public class MediaManager {

    /**
     * Created lazily by getInstance(); the second null check inside the lock keeps two threads
     * that both saw null from building two instances.
     */
    private static MediaManager instance;

    private AudioManager audioManager;
    /**
     * Set true only after start() succeeds or the async prepare callback runs; stop, pause, error
     * and release paths set it back to false, and startPlayAnimation also leaves it false.
     */
    private boolean isPlay = false;
    /**
     * Set when playback began while other music was active, or by pause(); it tells release() to
     * call releaseFocus() once, after which it is cleared.
     */
    private boolean pauseMusic = false;
    /**
     * Last path given to playSound, compared with the next call's path for the stop toggle;
     * release() does not clear it, so the isPlay check keeps a finished sound from counting as
     * still playing.
     */
    private String currentPath;

    public static MediaManager getInstance() {
        if (instance == null) {
            synchronized (MediaManager.class) {
                if (instance == null) {
                    instance = new MediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * The player in use, or null; release() sets it to null, and the play methods recreate it with
     * an error listener that resets it and clears isPlay.
     */
    private MediaPlayer mediaPlayer;

    public void playSound(final Context context, final String path, boolean isSelf, ImageView imageView) {

        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        }

        // Same path while playing means stop: tapping the same URL twice stops it on the second
        // tap, while a different path falls through, stops the old sound and starts the new one.
        if (isPlay && !TextUtils.isEmpty(currentPath) && currentPath.equals(path)) {
            release();
            isPlay = false;
            return;
        }
        // The old player and any focus are freed before the new sound is set up.
        release();
        startPlayAnimation(isSelf, imageView);
        currentPath = path;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaPlayer.reset();
                    isPlay = false;
                    return false;
                }
            });

        } else {
            try {
                // probes the player state; throws if the player is unusable
                mediaPlayer.isPlaying();
                mediaPlayer.reset();
                isPlay = false;
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaPlayer.reset();
                        isPlay = false;
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.reset();
                isPlay = false;
            }
        }
        // Default listener, so a finished sound goes through release().
        mediaPlayer.setOnCompletionListener(onCompletionListener);

        // Paths starting with "http" are fetched through AudioFileManager and played from the
        // returned local file; this branch returns early, so the music-active focus check at the
        // end is not reached for it.
        if(path.startsWith("http")) {
            AudioFileManager.getInstance().getSoundFile(context, path, new AudioFileManager.GetFileListener() {
                @Override
                public void onSussess(String filePath) {
                    // release() may run while the file is being fetched, for example through the
                    // stop toggle; the player is then null and nothing is played.
                    if (mediaPlayer == null) {
                        return;
                    }
                    try {
                        mediaPlayer.setDataSource(filePath);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        isPlay = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the local file cannot be played, the player is reset and the original
                        // URL is tried directly as the source; if that also fails everything is
                        // released.
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(path);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            isPlay = true;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            release();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (mediaPlayer == null) {
                        isPlay = false;
                        return;
                    }
                    // Without a local file the URL is given directly and prepared asynchronously,
                    // so start() and isPlay happen later in onPreparedListener.
                    try {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.setOnPreparedListener(onPreparedListener);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }else {
            // Paths without the "http" prefix are prepared synchronously; only IOException is
            // caught, and then isPlay stays false.
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
                isPlay = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // When other music is playing, focus is requested and pauseMusic recorded so release()
        // hands focus back later.
        if (audioManager.isMusicActive()){
            //有音乐正在播放
            AudioFocusUtils.getInstance().requestFocus();
            pauseMusic = true;
        }
    }

    private AssetFileDescriptor assetFileDescriptor;

    public void playSoundLocal(final Context context, final AssetFileDescriptor path, ImageView imageView, MediaPlayer.OnCompletionListener onCompletionListener) {
        // A call while anything is playing stops it instead of starting the new descriptor,
        // whichever asset it names; a null descriptor also just stops.
        if (isPlay || path == null) {
            release();
            isPlay = false;
            return;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        }
        if(imageView != null) {
            // Uses the isSelf value stored by the previous animation start, since this overload
            // takes none.
            startPlayAnimation(isSelf, imageView);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                isPlay = false;
                return false;
            });

        } else {
            // Unlike the other play methods, this reuses an existing player by resetting it
            // instead of releasing it.
            mediaPlayer.reset();
            isPlay = false;
        }
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        try {
            mediaPlayer.setDataSource(path.getFileDescriptor(), path.getStartOffset(), path.getLength());
            // This overload always loops, so normal playback end does not reach the caller's
            // completion listener.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlay = true;
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the player is discarded and replaced by a fresh idle one, so the
            // next play call has a usable object; isPlay stays false.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                isPlay = false;
                return false;
            });
        }

        if (audioManager.isMusicActive()) {
            //有音乐正在播放
            AudioFocusUtils.getInstance().requestFocus();
            pauseMusic = true;
        }
    }

    /**
     * Plays the descriptor once, without looping.
     */
    public void playSoundLocal(final Context context, final AssetFileDescriptor path, MediaPlayer.OnCompletionListener onCompletionListener) {
        playSoundLocal(context, path, false, onCompletionListener);
    }

    public void playSoundLocal(final Context context, final AssetFileDescriptor path, boolean needLoop, MediaPlayer.OnCompletionListener onCompletionListener) {

        if (path == null) {
            release();
            isPlay = false;
            return;
        }

        // Compared by object identity: the same AssetFileDescriptor instance pauses if playing or
        // starts again otherwise, without re-reading data; a different instance, even for the same
        // asset, starts over.
        if (mediaPlayer != null && assetFileDescriptor == path) {
            if (isPlay && mediaPlayer.isPlaying()) {
                isPlay = false;
                mediaPlayer.pause();
            } else {
                isPlay = true;
                mediaPlayer.start();
            }
            return;
        } else {
            // release() also clears the stored descriptor and player before the new descriptor is
            // recorded.
            release();
            isPlay = false;
        }

        assetFileDescriptor = path;

        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                isPlay = false;
                return false;
            });

        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlay = false;
            }
        }

        // A null listener falls back to the default one, which releases everything at the end;
        // with the caller's listener the player stays alive, so the same descriptor can later be
        // resumed through the toggle above.
        if(onCompletionListener != null) {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }else {
            mediaPlayer.setOnCompletionListener(this.onCompletionListener);
        }
        try {
            mediaPlayer.setDataSource(path.getFileDescriptor(), path.getStartOffset(), path.getLength());
            // With needLoop true the sound repeats until paused or released, and the completion
            // listener is not called at its end.
            mediaPlayer.setLooping(needLoop);
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlay = true;
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mediaPlayer.reset();
                isPlay = false;
                return false;
            });
        }
        if (audioManager.isMusicActive()) {
            //有音乐正在播放
            AudioFocusUtils.getInstance().requestFocus();
            pauseMusic = true;
        }
    }

    /**
     * Pauses without freeing the player, so start() can resume it; pauseMusic is set so the next
     * release() returns audio focus. isPlay is cleared even when nothing was playing.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseMusic = true;
            mediaPlayer.pause();
        }
        isPlay = false;
    }

    /**
     * Creates a bare player when none exists, without the error or completion listeners the play
     * methods attach.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    /**
     * Returns 0 when no player exists, otherwise MediaPlayer's duration in milliseconds.
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Flags and descriptor are cleared first, then the player is reset and freed, focus is
     * returned only if pauseMusic was set, and the rotation is cancelled last.
     */
    public void release() {

        isPlay = false;
        assetFileDescriptor = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(pauseMusic) {
            AudioFocusUtils.getInstance().releaseFocus();
            pauseMusic = false;
        }
        stopAnimation();
    }


    /**
     * Playback end always goes through release(), so the player is freed and any audio focus taken
     * for it is returned; isPlay is then left false.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            release();
            isPlay = false;
        }
    };

    /**
     * Set by the download-failure path of playSound, where prepareAsync returns before the player
     * is ready; this starts playback once preparation finishes.
     */
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start();
            isPlay = true;
        }
    };

    /**
     * Acts only on permanent focus loss, by abandoning focus with itself as the listener; gains
     * and transient losses leave playback unchanged.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(afChangeListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
            }
        }
    };


    //音频播放动画
    private AnimationDrawable voiceAnimation;
    private ImageView playImg;
    private boolean isSelf;

    /**
     * Cancels any previous rotation, which leaves isPlay false despite the assignment above,
     * stores the view and isSelf, then turns the view 0 to 360 degrees every 10000 ms at constant
     * speed (36 degrees per second), repeating until stopAnimation().
     */
    private void startPlayAnimation(boolean isSelf, ImageView imageView) {

        isPlay = true;

        stopAnimation();

        playImg = imageView;
        this.isSelf = isSelf;

        animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数，这里-1代表无限
        animator.setDuration(10000);//设置动画时间
        animator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
        animator.start();
    }

    private ObjectAnimator animator;

    /**
     * Cancelling leaves the view at the angle it reached; isPlay is cleared here too, which is why
     * release() and startPlayAnimation both end with it false.
     */
    private void stopAnimation() {
        isPlay = false;
        if (animator != null) animator.cancel();
    }

    /**
     * Returns the shared flag, which is false until playback has actually started; for an http
     * path that is after the fetch and prepare finish.
     */
    public boolean isPlay(){
        return isPlay;
    }
}
