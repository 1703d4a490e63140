/*
 * Wraps a SoundPool with a map from caller-chosen indexes to loaded sample IDs. Samples play once
 * or looped, at the music stream's current volume. initSounds must run before addSound or any play
 * call.
 */
package univ.dongguk.UI;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	private Context mContext;

	private HashMap<Integer, Integer> mSoundPoolMap;

	final float playbackSpeed = 0.50f; // 0.5f ~ 2.0f
	final int loopCount = 1000;

	public SoundManager() {

	}
	public void initSounds(Context theContext) {
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int Index, int SoundID) {
		mSoundPoolMap.put(Index,
				mSoundPool.load(mContext, SoundID, Index));
	}

	

	public void playSound(int index) {
		int streamVolume = 1;
		streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The stream volume is a whole-number index and is passed as both channel volumes. An
		// index that was never added makes get return null, and unboxing that null throws
		// NullPointerException.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0,
				1);

	}

	public void playLoopedSound(int index) {
		int streamVolume = 1;
		streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume,
				streamVolume, 1, -1, 1);
	}

	public void stopSound(int streamID) {
		mSoundPool.stop(streamID);
	}
}
