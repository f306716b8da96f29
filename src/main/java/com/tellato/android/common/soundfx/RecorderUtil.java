package com.tellato.android.common.soundfx;

/**
 * A recording state machine: waits for voice, records, saves the take to a file and plays it back.
 */
public interface RecorderUtil {

	interface CallbackRecorder {
		void recordStarted();

		void recordComplete();

		void tooShort();

		void newSoundLoaded();

		void playComplete();

		/**
		 * Reports every state change, in addition to the specific callbacks above.
		 */
		void changeRecorderState(MediaUtil.RECORDING_STATE state);
	}

	/**
	 * silenceLimit and timeout are plain longs, and this interface fixes no unit for them.
	 */
	void initRecorder(CallbackRecorder callback, long silenceLimit, long timeout, String recordingSavedPath);

	MediaUtil.RECORDING_STATE getRecordingState();

	void loadNewSound();

	void playRecord(float rate, float leftVolume, float rightVolume);

	void playCancel();

	void stopRecording();

	void cancel();

	void pause();

	void resume();
}
