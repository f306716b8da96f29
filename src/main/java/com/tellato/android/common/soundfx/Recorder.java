/*
 * Runs as a background task that reads the microphone as raw 16-bit mono PCM at 8000 Hz, waits
 * until sound rises above a threshold, keeps the loud buffers, and stops once quiet lasts more
 * than 500 ms. The kept bytes are then written with a 44-byte WAV header to a timestamped file
 * under external storage and loaded into a SoundPool. Loading finishes asynchronously, and the
 * listener set in the constructor then plays the clip back faster with the right channel louder.
 * The AudioRecord is released both at the normal end and on an exception, and because the field is
 * then null, a later run builds a new recorder.
 */
package com.tellato.android.common.soundfx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Recorder implements Runnable {

	private static final String LOG_TAG = "AudioRecordTest";

	private static int RECORDER_SAMPLERATE = 8000;
	private static int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
	private static int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	private static final int RECORDER_BPP = 16;
	private AudioRecord audioRecorder = null;
	/**
	 * Smallest buffer AudioRecord accepts for this format, taken from getMinBufferSize; each read
	 * asks for one buffer of this size.
	 */
	private int bufferSizeInBytes;
	private SoundPool sndPool = null;
	/**
	 * Sample ID returned by SoundPool.load in saveToFile; it is 0 until a clip has been loaded.
	 */
	int recordedSound = 0;
	/**
	 * Threshold compared against the sum of the last three buffers' mean absolute sample values,
	 * not against a single buffer's mean.
	 */
	int limitValue = 50;


	public Recorder() {
        Log.i(LOG_TAG, "++++Zaczynamy onCreate");
        bufferSizeInBytes = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
		// Allows up to 16 simultaneous streams on the music stream; the listener fires once per
		// load, so each saved clip plays once as soon as it is ready.
		sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		sndPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				Log.i(LOG_TAG, "Jestesmy w onLoadComplete");
				playSound();
			}
		});
    }

	@Override
	public void run() {
		try {

			startRecording();
		} catch (Exception e) {
			Log.e(LOG_TAG, "=======Jakis inny niespodziewany exception", e);
			// Any exception ends the task, including one from arraycopy if the kept audio outgrows
			// totalByteBuffer; the recorder is released here so the microphone is freed.
			if (audioRecorder != null) {
				audioRecorder.release();
				audioRecorder = null;
			}
		}
	}

	private void initAudioRecord() {
		// Reuses an existing recorder unless it failed to initialize; after a finished take the
		// field is null, so a new one is built.
		if (audioRecorder == null || audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED)
			audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE,
					RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSizeInBytes);
	}

	private void startRecording() {
		initAudioRecord();
		audioRecorder.startRecording();
		byte audioBuffer[] = new byte[bufferSizeInBytes];
		boolean recording = false;
		// Ring of the last three buffer means, indexed by tempIndex % 3, so temp is their sum;
		// e.g. means of 10, 20 and 25 give 55, which exceeds limitValue 50 and starts keeping
		// audio.
		float tempFloatBuffer[] = new float[3];
		int tempIndex = 0;
		int totalReadBytes = 0;
		// At 16000 bytes per second for this format, 5292000 bytes hold about 330 seconds of kept
		// sound.
		byte totalByteBuffer[] = new byte[5292000];
		// -1 means that no quiet stretch is being timed.
		long startSilentTime = -1;
		long diffTimeLimit = 500;

		while (true) {
			float totalAbsValue = 0f;
			int numberOfReadBytes = 0;
			numberOfReadBytes = audioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
			// Averages absolute little-endian 16-bit samples.
			for (int i = 0; i < bufferSizeInBytes; i += 2) {
				// The low byte is masked and the high byte keeps its sign when shifted, so the
				// cast to short yields the signed sample.
				totalAbsValue += Math.abs((short) ((audioBuffer[i] & 0xff) | audioBuffer[i + 1] << 8))
						/ (numberOfReadBytes / 2f);
			}

			tempFloatBuffer[tempIndex % 3] = totalAbsValue;
			float temp = 0f;
			for (int i = 0; i < 3; ++i)
				temp += tempFloatBuffer[i];

			// Until the first loud sum every buffer is dropped, so leading silence is never
			// stored.
			if ((temp >= 0 && temp <= limitValue) && !recording) {
				Log.i(LOG_TAG, "1");
				tempIndex++;
				continue;
			}

			if (temp > limitValue && !recording) {
				Log.i(LOG_TAG, "2");
				recording = true;
			}

			Log.i(LOG_TAG, "temp = " + temp);

			// Quiet buffers are never saved. Sound clears startSilentTime, so the 500 ms count only
			// unbroken quiet.
			if ((temp >= 0 && temp <= limitValue) && recording) {

				if (startSilentTime < 0) {
					startSilentTime = System.currentTimeMillis();
				}

				long nowTime = (System.currentTimeMillis());
				long diffTime = nowTime - startSilentTime;
				// The take ends only after more than diffTimeLimit (500) ms of unbroken quiet: the
				// file gets the loud buffers, and the recorder is stopped and released before
				// returning.
				if (startSilentTime > 0 && (diffTime > diffTimeLimit)) 
				{
					Log.i(LOG_TAG, "Dluzsza cisza, trzeba konczyc");
					saveToFile(totalReadBytes, totalByteBuffer);
					audioRecorder.stop();
					audioRecorder.release();
					audioRecorder = null;
					return;
				}
				tempIndex++;
				continue;
			} else {
				startSilentTime = -1;
				// Appends at the current fill point; totalReadBytes is both the write offset and
				// the data length later passed to saveToFile.
				System.arraycopy(audioBuffer, 0, totalByteBuffer, 0 + totalReadBytes, numberOfReadBytes);
				totalReadBytes += numberOfReadBytes;

			}
			Log.i(LOG_TAG, "Koniec nagrywania");
			tempIndex++;
			Log.i(LOG_TAG, "Zakonczono nagrywanie");
		}

	}

    /**
     * Builds the whole file in memory: a 44-byte header followed by the kept PCM bytes.
     */
    private void saveToFile(int totalReadBytes, byte[] totalByteBuffer)
    {

        String fileName = null;
		Log.i(LOG_TAG, "Save audio to file.");
		String filepath = Environment.getExternalStorageDirectory().getPath();
		File file = new File(filepath, "AudioRecorder");
		if (!file.exists()) {
			file.mkdirs();
    	}

        long totalAudioLen = totalReadBytes;
        // The RIFF size counts everything after its own 8 bytes, which is 36 more header bytes
        // plus the data; e.g. 32000 data bytes give 32036 and a 32044-byte file.
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = RECORDER_SAMPLERATE;
        int channels = 1;
        // 16 bits * 8000 samples * 1 channel / 8 = 16000 bytes per second, so 32000 data bytes
        // play for two seconds.
        long byteRate = RECORDER_BPP * RECORDER_SAMPLERATE * channels / 8;
        fileName = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".wav";

        byte[] tempBuffer = new byte[totalReadBytes + 44];
        tempBuffer[0] = 'R';
        tempBuffer[1] = 'I';
        tempBuffer[2] = 'F';
        tempBuffer[3] = 'F';
        // Multi-byte header fields are stored little-endian, lowest byte first.
        tempBuffer[4] = (byte) (totalDataLen & 0xff);
        tempBuffer[5] = (byte) ((totalDataLen >> 8) & 0xff);
        tempBuffer[6] = (byte) ((totalDataLen >> 16) & 0xff);
        tempBuffer[7] = (byte) ((totalDataLen >> 24) & 0xff);
        tempBuffer[8] = 'W';
        tempBuffer[9] = 'A';
        tempBuffer[10] = 'V';
        tempBuffer[11] = 'E';
        tempBuffer[12] = 'f';
        tempBuffer[13] = 'm';
        tempBuffer[14] = 't';
        tempBuffer[15] = ' ';
        tempBuffer[16] = 16;  //16 for PCM
        tempBuffer[17] = 0;   //16 for PCM
        tempBuffer[18] = 0;   //16 for PCM
        tempBuffer[19] = 0;   //16 for PCM
        tempBuffer[20] = 1;   // format = 1
        tempBuffer[21] = 0;
        tempBuffer[22] = (byte) channels;
        tempBuffer[23] = 0;
        tempBuffer[24] = (byte) (longSampleRate & 0xff);
        tempBuffer[25] = (byte) ((longSampleRate >> 8) & 0xff);
        tempBuffer[26] = (byte) ((longSampleRate >> 16) & 0xff);
        tempBuffer[27] = (byte) ((longSampleRate >> 24) & 0xff);
        tempBuffer[28] = (byte) (byteRate & 0xff);
        tempBuffer[29] = (byte) ((byteRate >> 8) & 0xff);
        tempBuffer[30] = (byte) ((byteRate >> 16) & 0xff);
        tempBuffer[31] = (byte) ((byteRate >> 24 )& 0xff);
        // Block align 2 is the size in bytes of one 16-bit mono sample.
        tempBuffer[32] = 2;   // block align
        tempBuffer[33] = 0;
        tempBuffer[34] = RECORDER_BPP;
        tempBuffer[35] = 0;
        tempBuffer[36] = 'd';
        tempBuffer[37] = 'a';
        tempBuffer[38] = 't';
        tempBuffer[39] = 'a';
        tempBuffer[40] = (byte) (totalAudioLen & 0xff);
        tempBuffer[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        tempBuffer[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        tempBuffer[43] = (byte) ((totalAudioLen >> 24) & 0xff);
        for (int i=0; i<totalReadBytes; i++ ) {
            tempBuffer[i+44] = totalByteBuffer[i];
        }

        FileOutputStream outputStream = null;
        try
        {
            outputStream = new FileOutputStream(fileName);
			Log.i(LOG_TAG, "Piszemy do pliku " + fileName);
            try {

                // On a write failure the method returns before loading, and the finally block
                // still closes the stream.
                outputStream.write(tempBuffer);
            } catch (IOException e) {
				Log.e(LOG_TAG, "IOException", e);
				return;
            }

			Log.i(LOG_TAG, "Probujemy zrobic load sndPool");
			// load returns at once; playback starts from the load-complete listener, not here.
			recordedSound = sndPool.load(fileName, 1);
			Log.i(LOG_TAG, "po load sndPool");
        } catch (Exception e)
        {
			Log.e(LOG_TAG, "FileNotFoundException", e);
			return;
		}
		finally
        {
            if(outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch(IOException ex)
                {
					Log.e(LOG_TAG, "Failed to clos setrem", ex);
				}
            }
        }
    }

    private void playSound() {
		// Plays the loaded sample once (loop 0) at priority 1 and 1.7 times normal rate, with the
		// right channel louder than the left.
		float rate = 1.7f;
		float left_gain = 0.4f, right_gain = 1.6f;
		sndPool.play(recordedSound, left_gain, right_gain, 1, 0, rate);
	}
}
