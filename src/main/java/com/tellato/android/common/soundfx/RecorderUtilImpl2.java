/*
 * Captures microphone audio at 8 kHz, mono, 16 bits per sample. It waits for the level to rise
 * above a noise baseline, records until silence or a timeout, writes the kept samples as a WAV
 * file, and plays that file through a SoundPool. initRecorder stores the callback and limits,
 * builds the AudioRecord and SoundPool, sets STATE_INIT and then runs recording(), which loops on
 * the volatile recordingState until cancel() clears running. So initRecorder does not return until
 * the loop ends. pause, resume, playRecord and the delayed playCompleted runnable steer the loop
 * only by rewriting recordingState, moving it through INIT, PAUSED, WAITING_FOR_VOICE, RECORDING
 * and PLAYING.
 */
package com.tellato.android.common.soundfx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class RecorderUtilImpl2 implements RecorderUtil {

	/**
	 * Used both for AudioRecord and for the WAV header; with 2 bytes per mono sample this is 16000
	 * bytes of audio per second.
	 */
	private static final int RECORDER_SAMPLERATE = 8000;
	private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
	private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	private static final int RECORDER_BPP = 16;
	/**
	 * Set in initRecorder to twice the platform minimum, and used as the size of each read and of
	 * the read buffer.
	 */
	private int bufferSizeInBytes;
	
	private AudioRecord audioRecorder = null;

    private SoundPool sndPool = null;
    
    private Handler playCompletedHandler;
    
    private RecorderUtil.CallbackRecorder callbackRecorder;

    
    /**
     * Volatile because pause, resume and the playCompleted runnable write it while the recording()
     * loop reads it on every pass.
     */
    volatile MediaUtil.RECORDING_STATE recordingState;
    
    /**
     * Compared against the sum of the three per-chunk mean amplitudes in the ring buffer, not
     * against a single sample.
     */
    final int limitVol    = 700;	// detects when no sound - low threshold
    /**
     * Noise baseline taken from the first waiting chunk; -1 means unset, and it is reset to -1 on
     * entering RECORDING, PLAYING or PAUSED, so each wait resamples the noise.
     */
    float firstVol  = -1;         // volume noise from the beginning
    
    String fileSavePath = "";
    int recordedSound = 0;
    
    long silenceLimit = 200;		// silence detection limit in ms
    long timeout = 0;				// recording timeout in ms
    
    // if audio has been shorter, then ignored
    final long absoluteDuringMinTime = 300; // shortest record of 300ms
    /**
     * Length of the last accepted take in ms. playRecord rescales it in place to time the
     * playCompleted callback.
     */
    long absoluteDuringTime = 0;

    /**
     * Set by the SoundPool load listener and cleared by recordComplete; stopRecording reports
     * completion itself while it is false.
     */
    boolean loadCompleted = false;
    /**
     * Lets the PLAYING and PAUSED branches do their one-time reset only on their first pass; the
     * other branches clear it.
     */
    volatile boolean paused = false;
    
    volatile boolean running = true;

    /**
     * Posted by playRecord after the estimated playback length; it notifies the callback and then
     * puts the loop back to waiting for voice.
     */
    private Runnable playCompleted = new Runnable() {
        @Override
        public void run() {
        	Log.i("recorderutil", "call playComplete");
        	callbackRecorder.playComplete();
        	setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
        }
    };

	public void setRecordingState(MediaUtil.RECORDING_STATE recordingState) {
		this.recordingState = recordingState;
	}

    @Override
    public MediaUtil.RECORDING_STATE getRecordingState() {
    	return recordingState;
    }
    
    @Override
    public void initRecorder( final RecorderUtil.CallbackRecorder callbackRecorder,
			long silenceTime, long timeout, String filePath) {
		this.callbackRecorder = callbackRecorder;

		this.silenceLimit = silenceTime;
		this.timeout = timeout;
		this.fileSavePath = filePath;

        bufferSizeInBytes = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE,
            RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        bufferSizeInBytes = bufferSizeInBytes * 2;
        
        // Room for 16 simultaneous streams on the music stream.
        sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
        
        sndPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        	@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        		Log.i("recorderutil", "onLoadComplete");
		        loadCompleted = true;
		        callbackRecorder.newSoundLoaded();
			}
		});

        // Keeps an existing recorder unless it is absent or failed to initialize.
        if (audioRecorder == null || (audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED)) {
        	audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    RECORDER_SAMPLERATE, RECORDER_CHANNELS,
                    RECORDER_AUDIO_ENCODING, bufferSizeInBytes);
        }
        
        setRecordingState(MediaUtil.RECORDING_STATE.STATE_INIT);
        // Blocks in the capture loop; terminate has already run when this returns.
        recording();
    }

    /**
     * Функция перевода в формат wav.
     * Считывание потока байт из микрофона
     */
    public void recording() {
    	Log.i("recorderutil", "..... recording");
		int numberOfReadBytes = 0;
        byte audioBuffer[] = new byte[bufferSizeInBytes];
        
		boolean recording = false;
        float vol = 0;
        // Ring of three per-chunk mean amplitudes; vol is their sum, so with one filled slot vol
        // equals that chunk's mean.
        float[] buffer = new float[3];
        int bufferIndex = 0;

		long startRecordingTime = 0;
        long startSilenceTime = -1;
        long diffStartTime;
        long diffTime;
        long nowTime;
        
        // Сюда будем помещать данные в течение записи, а потом записать в файл
        int totalReadBytes = 0;
        // 1323 * 1000 * 4 = 5,292,000 bytes, about 330 seconds at 16000 bytes per second; the
        // timeout has to end a take before this fills.
        byte[] totalByteBuffer = new byte[1323 * 1000 * 4];
        
        startRecordingTime = System.currentTimeMillis();
        
        while (running) {
        	// Starts hardware capture, then parks in PAUSED until resume moves the loop on.
        	if (recordingState == MediaUtil.RECORDING_STATE.STATE_INIT) {
				paused=false;
	        	// Началась запись - не производим сразу запись в файл
                audioRecorder.startRecording();
                this.setRecordingState(MediaUtil.RECORDING_STATE.STATE_PAUSED);
                
        	} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE) {
				// Every waiting pass discards earlier audio, so a take holds only chunks read
				// after the trigger chunk.
				buffer = new float[3];
				bufferIndex = 0;
        		totalReadBytes = 0;
        		totalByteBuffer = new byte[1323 * 1000 * 4];
				paused=false;
				// Проверяем, не появились ли громкие шумы
                float tempVol = 0;
                numberOfReadBytes = audioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
                for (int i = 0 ; i < bufferSizeInBytes ; i += 2) {
                    // Little-endian: the low byte is masked, and the high byte keeps its sign when
                    // shifted. For example, 0x10 and 0xFF give 0xFF10 = -240, which adds 240
                    // before dividing.
                    short sample = (short) ((audioBuffer[i] & 0xff)
                            | (audioBuffer[i + 1] << 8));
                    // The absolute sample is divided by the sample count before being summed, so
                    // the total is the mean amplitude.
                    tempVol += Math.abs(sample) / (numberOfReadBytes / 2f);
                }
                // Only slot 0 is written here and the others were just zeroed, so vol is this
                // chunk's mean.
                buffer[0] = tempVol;
                vol = 0;
                for (int i = 0; i < 3; i++) {
                    vol += buffer[i];
                }
                if (firstVol < 0) {
                    firstVol = vol;
                }
                
				// Voice needs vol above both 1.5 times the baseline and 700. With a baseline of
				// 400 the bar is 700; with a baseline of 600 it is 900.
				if (!(vol > firstVol * 1.5 && vol > limitVol)){
                    bufferIndex++;
                    continue;
				}
				
                // The take timer restarts here, so waiting time does not count toward the timeout
                // or the duration.
                recording = true;
                setRecordingState(MediaUtil.RECORDING_STATE.STATE_RECORDING);
                callbackRecorder.recordStarted();
                startRecordingTime = System.currentTimeMillis();
                startSilenceTime = -1;
                // заново вызываем, тогда запишется в файл
                continue;
                
        	} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_RECORDING) {
				firstVol = -1;
				paused=false;
				
				// Начинаем запись, хватит проверок
				float tempVol = 0;
                numberOfReadBytes = audioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
                for (int i = 0; i < bufferSizeInBytes; i += 2) {
                    short sample = (short) ((audioBuffer[i] & 0xff)
                            | (audioBuffer[i + 1] << 8));
                    tempVol += Math.abs(sample) / (numberOfReadBytes / 2f);
                }
                // The slot index wraps modulo 3, so vol covers the latest three chunks. The first
                // recording pass overwrites the trigger value in slot 0.
                buffer[bufferIndex % buffer.length] = tempVol;
                vol = 0;
                for (int i = 0; i < 3; i++) {
                    vol += buffer[i];
                }

                // Both checks depend on recording being false; entering from the waiting branch
                // always sets it to true.
                if (vol >= 0 && (vol <= limitVol) && !recording) {
                    bufferIndex++;
                    continue;
                }
                
                if (vol > limitVol && !recording) {
                    recording = true;
                }
                
                Log.i("recorderutil", "vol = " + vol);
                // Quiet chunks start or continue the silence timer, and they skip the copy at the
                // bottom, so silence is not stored.
                if (vol >= 0 && vol <= limitVol && recording) {
                	if (startSilenceTime < 0)
                		startSilenceTime = System.currentTimeMillis();
                	
	                nowTime = System.currentTimeMillis();
	                diffTime = nowTime - startSilenceTime;
	                Log.i("recorderutil", "diffTime:" + diffTime +
	                		", startRecordingTime:" + startRecordingTime +
	                		" nowTime:" + nowTime);

	                // The take ends once silence has lasted longer than silenceLimit.
	                if (startSilenceTime > 0 && diffTime > silenceLimit) {
	                    Log.i("recorderutil", "Timeout silence, we should finish");

						// The duration excludes the silence window. With a start of 1000, now 2500
						// and a limit of 200, it is 1300 ms, so the take is saved. At now 1450 it
						// is 250 ms, so the take is dropped as too short.
						absoluteDuringTime = nowTime - startRecordingTime - silenceLimit;
						Log.i("recorderutil", "absoluteDuringTime:" + absoluteDuringTime);
						if(absoluteDuringTime>absoluteDuringMinTime){
		                    saveToFile(totalReadBytes, totalByteBuffer);
		                    recordComplete();
		                    continue;
						}else{
			                Log.i("recorderutil", "Back to WAITING_FOR_VOICE");
							// The next waiting pass clears the accumulated bytes, so the short
							// take is discarded.
							setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
							callbackRecorder.tooShort();
						}
	                }
                    bufferIndex++;
                    continue;
                }
                
                // A loud chunk cancels the silence timer, so the silence must be continuous.
                startSilenceTime = -1;

                // Finish recording on timeout
                nowTime = System.currentTimeMillis();
                diffStartTime = nowTime - startRecordingTime;
                // Measured from the trigger, silent stretches included; unlike the silence path,
                // the duration here keeps the full time.
                if (diffStartTime > timeout) {
                    Log.i("recorderutil", "Timeout exceeded, we should finish");
                    saveToFile(totalReadBytes, totalByteBuffer);
                    recordComplete();
					absoluteDuringTime = nowTime - startRecordingTime;
					Log.i("recorderutil", "absoluteDuringTime2:" + absoluteDuringTime);
                }

                System.arraycopy(audioBuffer, 0, totalByteBuffer, totalReadBytes, numberOfReadBytes);
                totalReadBytes += numberOfReadBytes;
                
                bufferIndex++;

        	} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PLAYING) {
        		// Ждём, пока воспроизводится записанная фраза
				if(!paused){
					paused = true;
					firstVol = -1;
				}
				
                recording = false;
                try {
					// Спящий режими для экономии процессора
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                	Log.e("recorderutil", "Interrupt", e);
                }
                
        	} else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PAUSED) {
				if(!paused) {
					Log.i("recorderutil", "                MediaUtil.RECORDING_STATE.STATE_PAUSED");
					paused = true;
					firstVol = -1;
				}
        		// Forgets the loaded sound id while paused.
        		recordedSound = 0;
                try {
					// Спящий режими для экономии процессора
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                	Log.e("recorderutil", "Interrupt", e);
                }
        	}
        }
        // Reached only after cancel() or terminate has cleared running.
        terminate();
    }

    /**
     * Runs once the loop in recording() has exited; the recorder is stopped and released only if it
     * was initialized, and the SoundPool is released.
     */
    private void terminate() {
        if (audioRecorder != null && audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecorder.stop();
            audioRecorder.release();
            audioRecorder = null;
        }
        // The pool is released whether or not the recorder was.
        sndPool.release();
        running = false;
    }

    /*
     * Функция сохранения записанного в файл
     */
    private void saveToFile( int totalReadBytes, byte[] bufferBytes ) {
		Log.i("recorderutil", "Save audio to file.");

        // Returns the audio with a 44-byte WAV header in front.
        byte[] finalBuffer = getBuffer(totalReadBytes,
        		bufferBytes);

        FileOutputStream out;
        try {
        	Log.i("recorderutil", "Write to file " + fileSavePath );
        	Log.i("recorderutil", "Write to file " + finalBuffer.length );
            // Overwrites fileSavePath on each save; open and write failures are logged and not
            // rethrown.
            out = new FileOutputStream(fileSavePath);
            try {
                out.write(finalBuffer);
            } catch (IOException e) {
            	Log.e("recorderutil", "IOException", e);
                
            } finally {
                out.close();
            }
        } catch (IOException e1) {
        	Log.e("recorderutil", "FileNotFoundException", e1);                    
        }
    }

    
    /*
     * Специальная вставка заголовка в байтовый массив, чтобы можно было прочитать как wav
     */
    private byte[] getBuffer(int totalReadBytes, byte[] bufferBytes) {
        int SAMPLE_RATE = RECORDER_SAMPLERATE;
        int BITS_PER_SAMPLE = RECORDER_BPP;
        int CHANNELS = 1;
        // 8000 * 1 * 16 / 8 = 16000 bytes per second.
        long BYTE_RATE = SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8; // ByteRate, byteRate == SampleRate * NumChannels * BitsPerSample/8

        long longSampleRate = SAMPLE_RATE;                    // Sampling Rate, 8000, 44100, etc.

        long totalAudioLen = totalReadBytes;
        // The RIFF size counts everything after its first 8 bytes: 36 header bytes plus the data.
        // For example, 32000 data bytes give 32036.
        long totalDataLen = totalAudioLen + 36;

        byte[] headerBuffer = new byte[totalReadBytes + 44];
        headerBuffer[0] = 'R';  // RIFF/WAVE header
        headerBuffer[1] = 'I';
        headerBuffer[2] = 'F';
        headerBuffer[3] = 'F';
        // Each 4-byte field is written little-endian, lowest byte first.
        headerBuffer[4] = (byte) (totalDataLen & 0xff);
        headerBuffer[5] = (byte) ((totalDataLen >> 8) & 0xff);
        headerBuffer[6] = (byte) ((totalDataLen >> 16) & 0xff);
        headerBuffer[7] = (byte) ((totalDataLen >> 24) & 0xff);
        headerBuffer[8] = 'W';
        headerBuffer[9] = 'A';
        headerBuffer[10] = 'V';
        headerBuffer[11] = 'E';
        headerBuffer[12] = 'f';  // 'fmt ' chunk
        headerBuffer[13] = 'm';
        headerBuffer[14] = 't';
        headerBuffer[15] = ' ';
        headerBuffer[16] = 16;  // 4 bytes: size of 'fmt ' chunk
        headerBuffer[17] = 0;
        headerBuffer[18] = 0;
        headerBuffer[19] = 0;
        headerBuffer[20] = 1;  // format = 1
        headerBuffer[21] = 0;
        headerBuffer[22] = (byte) CHANNELS;
        headerBuffer[23] = 0;
        headerBuffer[24] = (byte) (longSampleRate & 0xff);
        headerBuffer[25] = (byte) ((longSampleRate >> 8) & 0xff);
        headerBuffer[26] = (byte) ((longSampleRate >> 16) & 0xff);
        headerBuffer[27] = (byte) ((longSampleRate >> 24) & 0xff);
        headerBuffer[28] = (byte) (BYTE_RATE & 0xff);
        headerBuffer[29] = (byte) ((BYTE_RATE >> 8) & 0xff);
        headerBuffer[30] = (byte) ((BYTE_RATE >> 16) & 0xff);
        headerBuffer[31] = (byte) ((BYTE_RATE >> 24) & 0xff);
        // 1 channel * 16 / 8 = 2 bytes per sample frame.
        headerBuffer[32] = (byte) (CHANNELS * BITS_PER_SAMPLE / 8);  // block align
        headerBuffer[33] = 0;
        headerBuffer[34] = RECORDER_BPP;  // bits per sample
        headerBuffer[35] = 0;
        headerBuffer[36] = 'd';
        headerBuffer[37] = 'a';
        headerBuffer[38] = 't';
        headerBuffer[39] = 'a';
        headerBuffer[40] = (byte) (totalAudioLen & 0xff);
        headerBuffer[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        headerBuffer[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        headerBuffer[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        // Copies only the filled part of the accumulation buffer.
        for (int i = 0; i < totalReadBytes; i++) {
            headerBuffer[44 + i] = bufferBytes[i];
        }
        
        return headerBuffer;
    }

	/**
	 * The callback runs before the state changes, and loadCompleted stays false until a new sound
	 * finishes loading.
	 */
	private void recordComplete() {
		callbackRecorder.recordComplete();
		loadCompleted = false;
		setRecordingState(MediaUtil.RECORDING_STATE.STATE_PLAYING);
	}

	@Override
	public void loadNewSound() {
		Log.i("recorderutil", "RecorderUtilImpl: loadNewSound()" );
		// Loading is asynchronous; the load listener set in initRecorder reports when the sound is
		// ready.
		recordedSound = sndPool.load(fileSavePath, 1);
		Log.i("recorderutil", "sndPool load new file" );
	}

	@Override
	public void playRecord(float rate, float leftVolume, float rightVolume) {
		Log.i("recorderutil", "RecorderUtilImpl: playRecord()" );
		// A Handler built with no arguments posts to the calling thread's Looper.
		playCompletedHandler = new Handler();
		
		// A rate of 2 gives a factor of 0.5, so a 1300 ms take schedules completion after 650 ms.
		// The result overwrites absoluteDuringTime, so repeated calls compound the scaling.
		float factor = 1 / rate;

		Log.i("recorderutil", "playRecord factor:" + factor);
		absoluteDuringTime = (long) (absoluteDuringTime * factor);
		Log.i("recorderutil", "playRecord absoluteDuringTime:" + absoluteDuringTime);
		playCompletedHandler.postDelayed(playCompleted, absoluteDuringTime);
		// Priority 1 and loop 0, so the sound plays once at the given rate.
		sndPool.play(recordedSound, leftVolume, rightVolume, 1, 0, rate);
	}

	@Override
	public void stopRecording() {
		Log.i("recorderutil", "stopRecording, loadCompleted = " + loadCompleted);
		// If no sound has loaded, completion is reported at once; the loop state is left
		// unchanged.
		if (!loadCompleted) {
			Log.i("recorderutil", "RecorderUtilImpl: stopRecording() call playComplete");
			callbackRecorder.playComplete();
		}
	}

	@Override
	public void cancel() {
		// The loop sees this at its next check, then terminate releases the recorder and the pool.
		running = false;
	}

	@Override
	public void pause() {
		Log.i("recorderutil", "RecorderUtil: pause()");
		setRecordingState(MediaUtil.RECORDING_STATE.STATE_PAUSED);
		// Clearing paused makes the PAUSED branch log and reset the baseline again on its next
		// pass.
		paused = false;
	}

	@Override
	public void resume() {
		Log.i("recorderutil", "RecorderUtil: resume()");
		// Moves to waiting only from PAUSED; other states are left as they are.
		if(MediaUtil.RECORDING_STATE.STATE_PAUSED.equals(recordingState))
			setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
		paused = false;
	}

	@Override
	public void playCancel() {
	}
}
