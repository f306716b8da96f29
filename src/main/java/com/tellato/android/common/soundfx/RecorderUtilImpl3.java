/*
 * Runs a voice-activated record-then-play cycle. initRecorder sets up a SoundPool, starts the
 * recorder through MediaUtil and then blocks the calling thread in recording(), a polling loop
 * that acts on recordingState. The loop waits until the smoothed amplitude rises above 1, then
 * ends the take after a silence longer than silenceLimit or once sound lasts past timeout, and
 * stops the recorder. loadNewSound and playRecord load and play the file; a Handler later fires
 * playCompleted, which reports completion and moves to PAUSED. resume sends the loop back to INIT
 * for a new take, and cancel clears running so the loop ends and releases the pool.
 */
package com.tellato.android.common.soundfx;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

public class RecorderUtilImpl3 implements RecorderUtil {

	/**
	 * Created in initRecorder; pause checks for null because it can run before that.
	 */
	private SoundPool sndPool = null;
	/**
	 * Sample ID returned by SoundPool.load; reset to 0 on every loop pass while PAUSED, so a new
	 * take needs loadNewSound before playRecord.
	 */
	int recordedSound = 0;
	/**
	 * Stream ID from the last play call, which pause uses to stop playback.
	 */
	int recordedStream = 0;

	private Handler playCompletedHandler;

	private RecorderUtil.CallbackRecorder callbackRecorder;
	/**
	 * Volatile because pause, resume and playCompleted change it while the blocked polling loop
	 * keeps reading it.
	 */
	volatile MediaUtil.RECORDING_STATE recordingState;

	final double limitVol = 1;

	String fileSavePath = "";

	/**
	 * Silence length in milliseconds that ends a take; replaced by initRecorder.
	 */
	long silenceLimit = 2 * 1000;
	/**
	 * Milliseconds of continuous sound after which a take ends; replaced by initRecorder.
	 */
	long timeout = 0 * 1000;
	/**
	 * Takes whose adjusted length in milliseconds is not above this are dropped and recording
	 * restarts.
	 */
	final long absoluteDuringMinTime = 400;
	/**
	 * Length of the last take in ms; playRecord rescales it by the playback rate to time
	 * playCompleted.
	 */
	long absoluteDuringTime = 0;

	/**
	 * Does not return until cancel() clears running, so it must be called on a thread that may
	 * block.
	 */
	@Override
	public void initRecorder(CallbackRecorder callbackRecorder,
			long silenceTime,  long timeout, String filePath) {
		// Set first because every changeRecordingState call invokes this callback.
		this.callbackRecorder = callbackRecorder;
		silenceLimit = silenceTime;
		this.timeout = timeout;
		fileSavePath = filePath;

		Log.i("recorderutil", "|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
		Log.i("recorderutil", "||||||||||||||||||||| new initRecorder ||||||||||||||||||||||||");
		Log.i("recorderutil", "|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||");
		// Tears down any recorder left from an earlier run before a new one is built.
		MediaUtil.recorderDestruct();
		// At most 16 simultaneous streams on the music stream.
		sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		sndPool.setOnLoadCompleteListener(new RecorderOnLoadCompleteListener());

		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_INIT);

		Log.i("recorderutil", "recorderConstructAndStart");
		recorderConstructAndStart();

		// blocks until cancel() stops the loop
		recording();
	}



	/**
	 * Set by pause and consumed by resume, so a resume without an earlier pause does nothing.
	 */
	boolean paused = false;
	/**
	 * Volatile because terminate clears it from another thread while recording() loops on it.
	 */
	volatile boolean running = true;
	boolean isStarted = false;


	/**
	 * Reports INITIALIZED, DATA_SOURCE_CONFIGURED and PREPARED back to back to the callback, then
	 * RECORDING once recording to fileSavePath has started.
	 */
	private void recorderConstructAndStart(){
		Log.i("recorderutil", "recorderConstruct");
		MediaUtil.recorderConstruct();
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_INITIALIZED);
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_DATA_SOURCE_CONFIGURED);
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PREPARED);

		Log.i("recorderutil", "recorderStart");
		MediaUtil.recorderStart(fileSavePath);
		isStarted = true;
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_RECORDING);
	}

	private void recorderRestart(){
		Log.i("recorderutil", "recorderRestart");
		MediaUtil.recorderStart(fileSavePath);
		isStarted = true;
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_RECORDING);
	}

	public void recording() {
		Log.i("recorderutil", "..... recording");
		// -1 means no silence period is in progress.
		long startSilenceTime = -1;
		long startRecordingTime = System.currentTimeMillis();
		// PLAYING and PAUSED do no waiting, so the loop re-checks the state at once until pause,
		// resume or playCompleted changes it.
		while (running) {

			if (recordingState == MediaUtil.RECORDING_STATE.STATE_INIT) {

				// INIT is reached again after resume or after a too-short take, and it rebuilds
				// the recorder.
				recorderConstructAndStart();

				changeRecordingState(MediaUtil.RECORDING_STATE.STATE_RECORDING);

			} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_RECORDING) {

				// Restarted on each quiet poll, so a take's length counts from the last quiet poll
				// before sound was found.
				startRecordingTime = System.currentTimeMillis();

				try {
					// The smoothed amplitude is truncated to int; above 1 counts as sound, 0 or 1
					// as silence.
					int ema = (int) MediaUtil.getAmplitudeEMA();
					if (ema > 1) {
						Log.i("recorderutil", " > 2");
						startSilenceTime = -1;
						changeRecordingState(MediaUtil.RECORDING_STATE.STATE_WRITING);
					} else {
						// Poll every 50 ms while waiting for sound.
						Thread.sleep(50);
					}

				} catch (Exception e) {
					Log.e("recorderutil", "Failed to start recording", e);
				}
			}
			else if (recordingState ==  MediaUtil.RECORDING_STATE.STATE_RESET) {
				// Drops the too-short take; INIT then rebuilds the recorder.
				MediaUtil.recorderStop(true);
				changeRecordingState(MediaUtil.RECORDING_STATE.STATE_INIT);

			} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_WRITING) {

				// Next lines: Now we check the amplitude:

				try {
					int ema = (int) MediaUtil.getAmplitudeEMA();
					if (ema > 1) {
						Log.i("recorderutil", " > 2");
						startSilenceTime = -1;
						long nowTime = System.currentTimeMillis();
						long diffStartTime = nowTime - startRecordingTime;

						// check start time.
						if (diffStartTime > timeout) {
							Log.i("recorderutil", "Timeout exceeded, we should finish");
							MediaUtil.recorderStop(false);
							changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PLAYING_START);
							absoluteDuringTime = (nowTime - startRecordingTime);

							Log.i("recorderutil", "absoluteDuringTime2:" + absoluteDuringTime);
						}
						Log.i("recorderutil", "next loop in else: " + diffStartTime);

					}

					else if (ema >= 0 && ema <= 1) {

						// The silence timer starts on the first quiet poll; any loud poll sets it
						// back to -1.
						if (startSilenceTime < 0) {
							startSilenceTime = System.currentTimeMillis();
						}

						Log.i("recorderutil", "startSilenceTime: " + startSilenceTime);


						long nowTime = System.currentTimeMillis();
						long diffTime = nowTime - startSilenceTime;
						Log.i("recorderutil", "diffTime:" + diffTime);


						if (diffTime > silenceLimit) {
							Log.i("recorderutil", "Timeout silence, we should finish");

							// Example with silenceLimit 2000: silence from 1500 ms, detected at
							// 3550 ms (diff 2050), gives 3550 - 1000 = 2550 > 400, so it plays.
							// With silenceLimit 500, a blip detected quiet at 560 ms gives 310 and
							// resets.
							absoluteDuringTime = (nowTime - startRecordingTime)
									- (silenceLimit/ 2);
							Log.i("recorderutil", "absoluteDuringTime:" + absoluteDuringTime);

							// long enough: start playing record

							if (absoluteDuringTime > absoluteDuringMinTime) {
								MediaUtil.recorderStop(false);
								changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PLAYING_START);
								// Skips the 100 ms sleep so PLAYING_START is handled at once.
								continue;
							} else {
								Log.i("recorderutil", "Back to INIT");
								changeRecordingState(MediaUtil.RECORDING_STATE.STATE_RESET);

							}
						}
						Log.i("recorderutil", "next loop");

						Thread.sleep(100);

					}

				} catch (InterruptedException e) {
					Log.e("recorderutil", "Failed to record", e);

				}

			} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PLAYING_START) {
				Log.i("recorderutil", "STATE_PLAYING");

				// Only reports PLAYING; loading and playing happen through loadNewSound and
				// playRecord.
				MediaUtil.recorderStop(false);
				changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PLAYING);

			} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PLAYING) {

			} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PAUSED) {
				recordedSound=0;

			}
		}
		// Once the loop ends the pool is released and must not be used again.
		sndPool.release();
	}

	/**
	 * Only ends the loop; recording() then releases the SoundPool. The recorder is not released
	 * here.
	 */
	private void terminate() {
		running = false;
	}

	@Override
	public void loadNewSound(){
		Log.i("recorderutil", "RecorderUtilImpl: loadNewSound()");
		// Loading is asynchronous; RecorderOnLoadCompleteListener reports when it finishes.
		recordedSound = sndPool.load(fileSavePath, 1);
		Log.i("recorderutil", "sndPool load new file");

	}

	@Override
	public void playRecord(float rate, float leftVol, float rightVol){
		Log.i("recorderutil", "RecorderUtilImpl: playRecord()");
		// A Handler made with no arguments binds to the calling thread's Looper, so playCompleted
		// runs there and the caller needs a Looper.
		this.playCompletedHandler = new Handler();

		// Example: rate 2.0 gives factor 0.5, so a 3000 ms take schedules playCompleted at 1500
		// ms. The stored duration is overwritten, so each further call scales it again.
		float factor = 1/rate;
		Log.i("recorderutil", "playRecord factor:" + factor);


		absoluteDuringTime = (long) (absoluteDuringTime * factor);
		Log.i("recorderutil", "playRecord absoluteDuringTime:" + absoluteDuringTime);

		this.playCompletedHandler.postDelayed(playCompleted, absoluteDuringTime);

		// Priority 1, loop 0 (play once) at the given rate.
		recordedStream = sndPool.play(recordedSound, leftVol, rightVol, 1, 0, rate);// no loop

	}


	@Override
	public void stopRecording() {
		Log.i("recorderutil", "stopRecording");
		// Only notifies the callback; the recorder and the pool are untouched.
		callbackRecorder.playComplete();
	}

	@Override
	public void cancel() {
		terminate();
	}

	/**
	 * Stops the current stream and removes a pending playCompleted, so it cannot later report
	 * completion or switch the state.
	 */
	@Override
	public void pause(){
		Log.i("recorderutil", "------ RecorderUtil: pause(), paused: " + paused);
		if (isStarted){
			Log.i("recorderutil", "isStarted");
			isStarted = false;

		}
		if (sndPool != null){
			Log.i("recorderutil", "sndPool stop()");
			sndPool.stop(recordedStream);
		}
		if (playCompletedHandler != null){
			playCompletedHandler.removeCallbacks(playCompleted);
		}
		changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PAUSED);
		paused = true;
	}

	/**
	 * Going to INIT makes the loop rebuild and restart the recorder.
	 */
	@Override
	public void resume(){
		Log.i("recorderutil", "------ RecorderUtil: resume()"   + paused);
		if (paused){
			Log.i("recorderutil", "RecorderUtil: resume - gotoinit()");

			changeRecordingState(MediaUtil.RECORDING_STATE.STATE_INIT);
			paused = false;
		}
	}

	private Runnable playCompleted = new Runnable() {
		@Override
		public void run() {
			Log.i("recorderutil", "call playComplete");
			callbackRecorder.playComplete();
			changeRecordingState(MediaUtil.RECORDING_STATE.STATE_PAUSED);
		}
	};

	/**
	 * The only place recordingState is written; the callback runs on whichever thread made the
	 * change.
	 */
	private void changeRecordingState(MediaUtil.RECORDING_STATE recordingState){
		Log.i("recorderutil", "++ UtilImpl3 changeRecordingState: " + recordingState);
		this.recordingState = recordingState;
		callbackRecorder.changeRecorderState(recordingState);
	}

	@Override
	public MediaUtil.RECORDING_STATE getRecordingState(){
		return this.recordingState;
	}

	@Override
	public void playCancel() {

	}

	class RecorderOnLoadCompleteListener implements SoundPool.OnLoadCompleteListener{
		/**
		 * Reports every finished load whatever its status, and ignores the sample ID.
		 */
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

			Log.i("recorderutil", "onLoadComplete");
			callbackRecorder.newSoundLoaded();
		}
	}	
	
}
