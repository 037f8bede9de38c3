/*
 * Each call to playBeepSoundAndVibrate plays the beep resource and vibrates for 200 ms; every call
 * creates a new player, which releases itself when the sound ends.
 */
package b1.mobile.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import app.resources2.RawIds;

/**
 * Beeps (res/raw/beep) and vibrates once a code has been read.
 */
public final class BeepManager {

	private static final long VIBRATE_DURATION = 200L;

	private final Activity activity;

	public BeepManager(Activity activity) {
		this.activity = activity;
		// The activity's volume keys then adjust the music stream, which MediaPlayer.create plays
		// on by default.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public void playBeepSoundAndVibrate() {
		// create() answers null when the sound cannot be played.
		MediaPlayer mediaPlayer = MediaPlayer.create(activity, RawIds.beep);
		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					// Released here because each call owns a fresh player.
					player.release();
				}
			});
			mediaPlayer.start();
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_DURATION);
	}
}
