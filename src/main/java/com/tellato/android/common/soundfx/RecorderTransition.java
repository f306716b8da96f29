package com.tellato.android.common.soundfx;

import java.util.HashSet;

/**
 * One entry of MediaUtil's transition table: a source state and the states it may go to.
 */
public class RecorderTransition {

	private MediaUtil.RECORDING_STATE stateFrom;
	private HashSet<MediaUtil.RECORDING_STATE> stateTo;

	public RecorderTransition(MediaUtil.RECORDING_STATE stateFrom, HashSet<MediaUtil.RECORDING_STATE> stateTo) {
		this.stateFrom = stateFrom;
		// The set is stored as passed, not copied, so later changes to it change this transition.
		this.stateTo = stateTo;
	}

	public MediaUtil.RECORDING_STATE getStateFrom() {
		return stateFrom;
	}

	public HashSet<MediaUtil.RECORDING_STATE> getStateTo() {
		return stateTo;
	}
}
