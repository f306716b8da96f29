/*
 * Wraps one shared MediaRecorder that captures microphone audio into a 3GP/AMR-NB file and reports
 * its loudness, plus a fixed table of allowed moves between recording states. Callers must call
 * recorderConstruct before recorderStart, since start dereferences the static recorder;
 * recorderStop and recorderDestruct release it and set it to null. getAmplitudeEMA smooths
 * successive getAmplitude readings through the static mEMA, which recorderStart zeroes for each
 * new take. The transition table is filled once in the static initializer and queried through
 * contains.
 */
package com.tellato.android.common.soundfx;

import android.media.MediaRecorder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

public class MediaUtil {

	private static final String LOG_TAG = "SoundRecorder";
	/**
	 * Shared by every static method here; null means no recorder exists, and getAmplitude then
	 * reports 0.
	 */
	private static MediaRecorder mRecorder = null;

	/**
	 * STATE_WAITING_FOR_VOICE, STATE_RELEASED and STATE_ERROR have no entry in transitionsList, so
	 * contains returns false for any move out of them.
	 */
	public static enum RECORDING_STATE {
		STATE_INIT,
		STATE_WAITING_FOR_VOICE,
		STATE_INITIALIZED,
		STATE_DATA_SOURCE_CONFIGURED,
		STATE_PREPARED,
		STATE_RECORDING,
		STATE_RELEASED,
		STATE_ERROR,
		STATE_WRITING,
		STATE_PLAYING_START,
		STATE_PLAYING,
		STATE_RESET,
		STATE_PAUSED,
	}

	/**
	 * A second call does nothing, because the null check skips the stop.
	 */
	public static void recorderDestruct() {
		Log.i(LOG_TAG,"INIT mRecorder destruct");
		if (mRecorder != null) {
			Log.i(LOG_TAG,"INIT mRecorder destruct != null");
			recorderStop(false);
			mRecorder = null;
		}
	}

	/**
	 * Creates a recorder only when none exists, so repeated calls keep the same instance.
	 */
	public static void recorderConstruct() {
		if (mRecorder == null) {
			Log.i(LOG_TAG,"INIT mRecorder construct");
			mRecorder = new MediaRecorder();
		}
	}

	public static void recorderStart(String path) {
		// reset returns the recorder to idle so it can be configured again; source, format,
		// encoder and output file are set in this order before prepare.
		mRecorder.reset();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(path);
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			Log.w(LOG_TAG,"Failed to prepare recorder.", e);
		}
		// Clears the smoothing history so the new take's average does not carry over the previous
		// take's level.
		mEMA = 0.0;
	}

	/**
	 * Always releases and nulls the recorder, so starting again needs recorderConstruct first. A
	 * RuntimeException from stop, as when no data arrived since start, is caught so release still
	 * runs.
	 */
	public static void recorderStop(boolean canReset) {
		Log.i(LOG_TAG, "SoundMeter: stop()");
		if (mRecorder != null) {
			try {
				mRecorder.stop();
				if (canReset) {
					mRecorder.reset();
				}
			} catch (RuntimeException e) {
				Log.w(LOG_TAG,"Failed to stop recorder.");
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * getMaxAmplitude gives the peak since its previous call, so each reading covers only the
	 * interval since the last one; the peak is divided by 2700.0 before it is returned.
	 */
	public static double getAmplitude() {
		if (mRecorder != null)
			return (mRecorder.getMaxAmplitude() / 2700.0);
		else
			return 0;

	}

	private static final double EMA_FILTER = 0.6;

	private static double mEMA = 0.0;

	public static double getAmplitudeEMA() {
		double amp = getAmplitude();
		// Weights the new reading at 0.6 and the old average at 0.4: starting from 0 with readings
		// of 1.0, the result goes 0.6, then 0.84, then 0.936.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}

	/**
	 * Holds one entry per source state; contains stops at the first entry whose source matches, so
	 * a second entry for the same state would never be consulted.
	 */
	public static ArrayList<RecorderTransition> transitionsList = new ArrayList<RecorderTransition>();

	static {

		HashSet<RECORDING_STATE> init_transition = new HashSet<RECORDING_STATE>();
		init_transition.add(RECORDING_STATE.STATE_INITIALIZED);
		init_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_INIT, init_transition));

		HashSet<RECORDING_STATE> initialized_transition = new HashSet<RECORDING_STATE>();
		initialized_transition.add(RECORDING_STATE.STATE_DATA_SOURCE_CONFIGURED);
		initialized_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList
				.add(new RecorderTransition(RECORDING_STATE.STATE_INITIALIZED, initialized_transition));

		HashSet<RECORDING_STATE> configured_transition = new HashSet<RECORDING_STATE>();
		configured_transition.add(RECORDING_STATE.STATE_PREPARED);
		configured_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_DATA_SOURCE_CONFIGURED,
				configured_transition));

		HashSet<RECORDING_STATE> prepared_transition = new HashSet<RECORDING_STATE>();
		prepared_transition.add(RECORDING_STATE.STATE_RECORDING);
		prepared_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_PREPARED,
				prepared_transition));

		HashSet<RECORDING_STATE> recording_transition = new HashSet<RECORDING_STATE>();
		recording_transition.add(RECORDING_STATE.STATE_WRITING);
		recording_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_RECORDING,
				recording_transition));

		HashSet<RECORDING_STATE> writing_transition = new HashSet<RECORDING_STATE>();
		writing_transition.add(RECORDING_STATE.STATE_PLAYING_START);
		writing_transition.add(RECORDING_STATE.STATE_RESET);
		writing_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_WRITING,
				writing_transition));

		HashSet<RECORDING_STATE> play_start_transition = new HashSet<RECORDING_STATE>();
		play_start_transition.add(RECORDING_STATE.STATE_PAUSED);
		play_start_transition.add(RECORDING_STATE.STATE_PLAYING);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_PLAYING_START,
				play_start_transition));

		// Paused leads only back to STATE_INIT, and reset leads to STATE_INIT or STATE_PAUSED, so
		// every path can return to the start.
		HashSet<RECORDING_STATE> state_paused_transition = new HashSet<RECORDING_STATE>();
		state_paused_transition.add(RECORDING_STATE.STATE_INIT);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_PAUSED,
				state_paused_transition));

		HashSet<RECORDING_STATE> state_reset = new HashSet<RECORDING_STATE>();
		state_reset.add(RECORDING_STATE.STATE_INIT);
		state_reset.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_RESET, state_reset));

		HashSet<RECORDING_STATE> state_playing_transition = new HashSet<RECORDING_STATE>();
		state_playing_transition.add(RECORDING_STATE.STATE_PAUSED);
		transitionsList.add(new RecorderTransition(RECORDING_STATE.STATE_PLAYING,
				state_playing_transition));
	}

	/**
	 * True only when from has an entry and to is in its target set, e.g. (STATE_PREPARED,
	 * STATE_RECORDING) is true while (STATE_PREPARED, STATE_WRITING) is false.
	 */
	public static boolean contains(RECORDING_STATE from, RECORDING_STATE to) {
		for (RecorderTransition transition : transitionsList) {
			if (transition.getStateFrom().equals(from)) {
				return transition.getStateTo().contains(to);
			}
		}
		return false;
	}
}
