/*
 * Plays a shutter sound and vibrates as scan feedback. The constructor loads the sound only when
 * the ringer is in normal mode, after routing the activity's volume keys to the music stream.
 * playShutter rewinds and restarts the prepared player, and vibrate buzzes for 200 ms. As the
 * player's error listener, onError finishes the activity when the media server dies and otherwise
 * releases the player, leaving later playShutter calls silent.
 */
package com.netease.mpay.ps.codescanner.res;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.netease.codescanner.common.Logging;

import java.io.IOException;

public class ScanFeedback implements MediaPlayer.OnErrorListener {


    private final Activity activity;
    private MediaPlayer player;
    private boolean soundEnabled;

    public ScanFeedback(Activity activity) {
        this.activity = activity;

        player = null;

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes leave sound off for this object's whole life, because the
        // ringer mode is read only once, here.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
            soundEnabled = true;
        else
            soundEnabled = false;

        if (soundEnabled && player == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = createPlayer(activity);
        }
    }

    private MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);

        // The sound is found by name; a missing resource gives id 0, and openRawResourceFd then
        // throws an unchecked exception that the IOException catch below does not handle.
        int resId = context.getResources().getIdentifier("netease_mpay_ps_codescanner__login_scanner_shutter",
                "raw", context.getPackageName());
        AssetFileDescriptor file = context.getResources().openRawResourceFd(resId);
        try {
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed in finally, whether or not setDataSource succeeds.
                file.close();
            }
            mediaPlayer.setVolume(0.2f, 0.2f);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Logging.e(e.toString());
            // A load failure releases the player and leaves none, so playShutter does nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    public synchronized void playShutter() {
        if (soundEnabled && player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    public synchronized void vibrate() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what,
                                        int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish();
        } else {
            mp.release();
            player = null;
        }
        // Returning true marks the error as handled, so the player does not go on to call a
        // completion listener.
        return true;
    }

}
