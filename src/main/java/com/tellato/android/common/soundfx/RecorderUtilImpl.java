/*
 * Records one spoken take from the microphone, saves it as a WAV file, plays it back through a
 * SoundPool, then listens again. initRecorder sets up the recorder and then blocks in recording(),
 * a loop that checks recordingState on each pass and acts on it. recordComplete, the playCompleted
 * runnable, pause and resume change that state, some from other threads, so the field is shared.
 * playRecord plays the sound that loadNewSound loaded, and its delayed runnable sends the loop
 * back to waiting for voice. cancel ends the loop, which then releases the recorder and the
 * SoundPool.
 */
package com.tellato.android.common.soundfx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Handler;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class RecorderUtilImpl implements RecorderUtil {
    /**
     * Twice the platform minimum buffer size for 8 kHz 16-bit mono. It is set in initRecorder and
     * used both as the AudioRecord buffer size and as the size of every read in the loop.
     */
    private int bufferSizeInBytes;
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    /**
     * Bits per sample written into the WAV header; it must match the 16-bit PCM encoding above.
     */
    private static final int RECORDER_BPP = 16;
    /**
     * Sample rate in Hz; with 16-bit mono this gives 8000 * 2 = 16000 bytes of audio per second.
     */
    private static final int RECORDER_SAMPLERATE = 8000;
    private AudioRecord audioRecorder = null;
    private CallbackRecorder callbackRecorder;
    private SoundPool sndPool = null;
    /**
     * Volatile because the loop reads it on the recording thread while pause, resume and the
     * playCompleted runnable write it from other threads.
     */
    volatile MediaUtil.RECORDING_STATE recordingState;
    /**
     * SoundPool sample id of the last loaded take; playRecord plays it and the paused branch
     * resets it to 0.
     */
    int recordedSound = 0;
    /**
     * Amplitude threshold compared against the sum of up to three buffer means; a sum above it
     * counts as voice.
     */
    final int limitVol = 100;
    /**
     * Set by the SoundPool load listener and cleared in recordComplete, so stopRecording can tell
     * whether the current take has loaded.
     */
    boolean loadCompleted;
    volatile boolean paused;
    /**
     * Loop condition for recording(); cancel clears it, and the loop then calls terminate.
     */
    volatile boolean running;
    String fileSavePath = "";
    private Handler playCompletedHandler;
    /**
     * Milliseconds of continuous quiet after voice that end a take; initRecorder replaces this
     * default.
     */
    long silenceLimit = 1000;
    /**
     * Milliseconds from the start of a take after which a loud buffer ends it; initRecorder
     * replaces this default.
     */
    long timeout = 0;

    //recording minimal time， in milliseconds
    final long absoluteDuringMinTime = 200;
    /**
     * Length in ms of the last take, computed in the loop and used by playRecord to time the
     * completion callback.
     */
    long absoluteDuringTime = 0;

    /**
     * Starts with running true so the loop in recording() runs once initRecorder enters it.
     */
    public RecorderUtilImpl() {
        super();
        this.loadCompleted = false;
        this.paused = false;
        this.running = true;
    }

    /**
     * Posted by playRecord to fire when playback should have ended: it reports completion and
     * sends the loop back to listening for voice.
     */
    private Runnable playCompleted = new Runnable() {

        @Override
        public void run() {
            Log.i("recorderutil", "call playComplete");
            callbackRecorder.playComplete();
            setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
        }

    };

    @Override
    public void initRecorder(CallbackRecorder callback, long silenceLimit, long timeout, String recordingSavedPath) {
        Log.i("recorderutil", "Starting recorder");
        this.callbackRecorder = callback;
        this.silenceLimit = silenceLimit;
        this.timeout = timeout;
        this.fileSavePath = recordingSavedPath;

        // Doubles the minimum size the platform reports for this format; every read in the loop
        // asks for this many bytes.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING) * 2;
        // Allows up to 16 simultaneous streams on the music stream; the third argument is the
        // sample-rate converter quality.
        sndPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
        sndPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                Log.i("recorderutil", "onLoadComplete");
                // Runs when the asynchronous load started by loadNewSound finishes; it sets the
                // flag stopRecording reads, then notifies the callback.
                loadCompleted = true;
                callback.newSoundLoaded();
            }
        });
        // Reuses an existing recorder that initialized, and builds a new one when there is none or
        // the last one failed to initialize.
        if (audioRecorder == null || audioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSizeInBytes);
        }
        // STATE_INIT makes the loop's first pass start capturing and then move to waiting for
        // voice.
        setRecordingState(MediaUtil.RECORDING_STATE.STATE_INIT);
        // Blocks here in the loop, so initRecorder does not return until cancel() stops it.
        recording();
    }

    /**
     * Runs the state-machine loop on the calling thread and returns only once running is false,
     * which happens in cancel(). Other methods change recordingState to steer this loop.
     */
    public void recording() {
        boolean recording = false;
        byte[] audioBuffer = new byte[bufferSizeInBytes];
        float[] tempFloatBuffer = new float[3];
        int tempIndex = 0;
        int totalReadBytes = 0;
        // Holds 60 * 44100 * 2 = 5,292,000 bytes, about 330 seconds at this recorder's 16000 bytes
        // per second; captured voice buffers are appended here.
        byte[] totalByteBuffer = new byte[60 * 44100 * 2];
        // -1 means no silence is being timed.
        long startSilenceTime = -1;
        long startRecordingTime = System.currentTimeMillis();
        int numberOfReadBytes;
        while (running) {
            float totalAbsValue = 0.0f;

            if (recordingState == MediaUtil.RECORDING_STATE.STATE_INIT) {
                paused = false;
                audioRecorder.startRecording();
                setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
            } else if (recordingState == MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Log.e("recorderutil", "Interrupt", e);
                }

                // Each waiting pass starts a fresh take: the volume window, its index, the byte
                // count and the capture buffer are all reset, so no audio from an earlier or
                // rejected take carries over.
                tempFloatBuffer = new float[3];
                tempIndex = 0;
                totalReadBytes = 0;
                totalByteBuffer = new byte[60 * 44100 * 2];
                paused = false;
                numberOfReadBytes = audioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
                for (int i = 0; i < bufferSizeInBytes; i += 2) {
                    // Decodes a little-endian signed 16-bit sample: the low byte is masked to
                    // 0..255 and the high byte keeps its sign, so bytes 0x34, 0x12 give 0x1234 =
                    // 4660 and bytes 0x00, 0xFF give -256.
                    short s = (short) ((audioBuffer[i] & 0xff) | audioBuffer[i + 1] << 8);
                    // Adds each sample's magnitude divided by the number of samples read, so that
                    // totalAbsValue is the buffer's mean amplitude.
                    totalAbsValue += Math.abs(s) / (numberOfReadBytes / 2f);
                }

                // Only slot 0 is filled and the other two slots were just zeroed, so here vol is
                // the mean of this one buffer; a mean of 120, for example, exceeds 100 and starts
                // a take.
                tempFloatBuffer[0] = totalAbsValue;
                float vol = 0;
                for (int i = 0; i < 3; ++i) {
                    vol += tempFloatBuffer[i];
                }
                if (vol > limitVol) {
                    Log.i("recorderutil", "Start recording...");
                    recording = true;
                    setRecordingState(MediaUtil.RECORDING_STATE.STATE_RECORDING);
                    callbackRecorder.recordStarted();
                    // Starts the take's clock and clears any silence timer; this triggering buffer
                    // is not appended, so capture begins with the next read.
                    startRecordingTime = System.currentTimeMillis();
                    startSilenceTime = -1;
                }
            } else if (recordingState == MediaUtil.RECORDING_STATE.STATE_RECORDING) {
                paused = false;
                numberOfReadBytes = audioRecorder.read(audioBuffer, 0, bufferSizeInBytes);
                for (int i = 0; i < bufferSizeInBytes; i += 2) {
                    short s = (short) ((audioBuffer[i] & 0xff) | audioBuffer[i + 1] << 8);
                    totalAbsValue += Math.abs(s) / (numberOfReadBytes / 2f);
                }

                // Rolling window of the last three buffer means: tempIndex % 3 cycles through 0,
                // 1, 2 and vol is their sum. The first recording pass overwrites slot 0, which
                // still holds the buffer that triggered the take.
                tempFloatBuffer[tempIndex % 3] = totalAbsValue;
                float vol = 0;
                for (int i = 0; i < 3; ++i) {
                    vol += tempFloatBuffer[i];
                }
                if (vol < 0 || vol > limitVol || recording) {
                    if (vol > limitVol && !recording) {
                        recording = true;
                    }

                    // In a quiet window after voice, this times the silence and ends the take once
                    // it lasts longer than silenceLimit. Quiet buffers are not appended, so the
                    // saved file holds only the loud buffers.
                    if (vol >= 0 && vol <= limitVol && recording) {
                        if (startSilenceTime < 0) {
                            startSilenceTime = System.currentTimeMillis();
                        }
                        long nowTime = System.currentTimeMillis();
                        long diffTime = nowTime - startSilenceTime;
                        Log.i("recorderutil", "diffTime:" + diffTime + ", startRecordingTime:" + startRecordingTime + " nowTime:" + nowTime);
                        if (startSilenceTime > 0 && diffTime > silenceLimit) {
                            Log.i("recorderutil", "Timeout silence, we should finish");
                            // Subtracts the trailing silence to get the voiced length: a take
                            // started at 1000 ms and ended at 3500 ms with a 1000 ms limit gives
                            // 1500 ms, above the 200 ms minimum, so it is saved.
                            absoluteDuringTime = nowTime - startRecordingTime - silenceLimit;
                            Log.i("recorderutil", "absoluteDuringTime:" + absoluteDuringTime);
                            if (absoluteDuringTime > absoluteDuringMinTime) {
                                saveToFile(totalReadBytes, totalByteBuffer);
                                recordComplete();
                                // The state is now STATE_PLAYING; continue skips the index update,
                                // and the next pass idles in the playing branch.
                                continue;
                            } else {
                                Log.i("recorderutil", "Back to WAITING_FOR_VOICE");
                                // A take of 200 ms or less is dropped, and the waiting branch then
                                // resets all the buffers.
                                setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
                                callbackRecorder.tooShort();
                            }
                        }
                    } else {
                        // A loud window resets the silence timer. The overall timeout is checked
                        // only here, so it ends a take only during voice; quiet stretches end
                        // through silenceLimit instead.
                        startSilenceTime = -1;
                        long nowTime = System.currentTimeMillis();
                        long diffStartTime = nowTime - startRecordingTime;
                        if(diffStartTime > timeout) {
                            Log.i("recorderutil", "Timeout exceeded, we should finish");
                            saveToFile(totalReadBytes, totalByteBuffer);
                            recordComplete();
                            // Here the duration is the full elapsed time, with no silence
                            // subtracted.
                            absoluteDuringTime = nowTime - startRecordingTime;
                            Log.i("recorderutil", "absoluteDuringTime2:" + absoluteDuringTime);
                        }
                        // Appends exactly the bytes this read returned, after those already kept.
                        System.arraycopy(audioBuffer, 0, totalByteBuffer, totalReadBytes, numberOfReadBytes);
                        totalReadBytes += numberOfReadBytes;
                    }
                    ++tempIndex;
                } else if (vol >= 0 && vol <= limitVol && !recording) {
                    ++tempIndex;
                }
            } else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PLAYING) {
                // Idles in 200 ms steps until the playCompleted runnable or another call changes
                // the state.
                if (!paused) {
                    paused = true;
                }
                recording = false;

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Log.e("recorderutil", "Interrupt", e);
                }
            } else if (recordingState == MediaUtil.RECORDING_STATE.STATE_PAUSED) {
                if (!paused) {
                    paused = true;
                }
                // Clears the stored sample id; playing a take again needs loadNewSound to set it.
                recordedSound = 0;

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Log.e("recorderutil", "Interrupt", e);
                }
            }
        }
        terminate();
    }
    /**
     * Runs once the loop has stopped: releases the recorder only if it initialized, and the
     * SoundPool.
     */
    private void terminate() {
        if (audioRecorder != null) {
            if (audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecorder.stop();
                audioRecorder.release();
                audioRecorder = null;
            }
        }
        sndPool.release();
        running = false;
    }

    private void saveToFile(int totalReadBytes, byte[] totalByteBuffer) {
        Log.i("recorderutil", "Save audio to file.");
        // Builds the 44-byte WAV header and the captured PCM in one array before the file is
        // opened.
        byte[] finalBuffer = getBuffer(totalReadBytes, totalByteBuffer);
        try {
            Log.i("recorderutil", "Write to file " + fileSavePath);
            Log.i("recorderutil", "Write to file " + finalBuffer.length);
            // Creates or overwrites the file at fileSavePath; a write error is logged, and close
            // still runs in the finally block.
            FileOutputStream out = new FileOutputStream(fileSavePath);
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

    /**
     * A plain volatile write; the loop sees the new state on its next pass, after any read or
     * sleep in progress finishes.
     */
    public void setRecordingState(MediaUtil.RECORDING_STATE state) {
        this.recordingState = state;
    }

    @Override
    public MediaUtil.RECORDING_STATE getRecordingState() {
        return recordingState;
    }

    private byte[] getBuffer(int totalReadBytes, byte[] totalByteBuffer) {
        // The RIFF chunk size counts everything after its own 8 bytes, which is the 36 header
        // bytes that follow plus the audio; 16000 bytes of audio give 16036.
        long totalDataLen = totalReadBytes + 36;
        long longSampleRate = RECORDER_SAMPLERATE;
        int channels = 1;
        // 16 * 8000 * 1 / 8 = 16000 bytes per second.
        long byteRate = RECORDER_BPP * RECORDER_SAMPLERATE * channels / 8;
        long totalAudioLen = totalReadBytes;
        byte[] finalBuffer = new byte[totalReadBytes + 44];
        finalBuffer[0] = 'R';
        finalBuffer[1] = 'I';
        finalBuffer[2] = 'F';
        finalBuffer[3] = 'F';
        // Written little-endian, low byte first: 16036 = 0x3EA4 is stored as A4 3E 00 00.
        finalBuffer[4] = (byte) (totalDataLen & 0xff);
        finalBuffer[5] = (byte) ((totalDataLen >> 8) & 0xff);
        finalBuffer[6] = (byte) ((totalDataLen >> 16) & 0xff);
        finalBuffer[7] = (byte) ((totalDataLen >> 24) & 0xff);
        finalBuffer[8] = 'W';
        finalBuffer[9] = 'A';
        finalBuffer[10] = 'V';
        finalBuffer[11] = 'E';
        finalBuffer[12] = 'f';
        finalBuffer[13] = 'm';
        finalBuffer[14] = 't';
        finalBuffer[15] = ' ';
        // The fmt chunk size is 16, followed by audio format 1 (PCM) at offset 20 and the channel
        // count at offset 22.
        finalBuffer[16] = 16;
        finalBuffer[17] = 0;
        finalBuffer[18] = 0;
        finalBuffer[19] = 0;
        finalBuffer[20] = 1;
        finalBuffer[21] = 0;
        finalBuffer[22] = (byte) channels;
        finalBuffer[23] = 0;
        // 8000 = 0x1F40 is stored as 40 1F 00 00.
        finalBuffer[24] = (byte) (longSampleRate & 0xff);
        finalBuffer[25] = (byte) ((longSampleRate >> 8) & 0xff);
        finalBuffer[26] = (byte) ((longSampleRate >> 16) & 0xff);
        finalBuffer[27] = (byte) ((longSampleRate >> 24) & 0xff);
        finalBuffer[28] = (byte) (byteRate & 0xff);
        finalBuffer[29] = (byte) ((byteRate >> 8) & 0xff);
        finalBuffer[30] = (byte) ((byteRate >> 16) & 0xff);
        finalBuffer[31] = (byte) ((byteRate >> 24) & 0xff);
        // The block align is the bytes per sample frame, 1 * 16 / 8 = 2. The field sits at offsets
        // 32 and 33, followed by the bits per sample at offset 34.
        finalBuffer[32] = (byte) (channels * RECORDER_BPP / 8);
        finalBuffer[33] = 0;
        finalBuffer[34] = RECORDER_BPP;
        finalBuffer[35] = 0;
        finalBuffer[36] = 'd';
        finalBuffer[37] = 'a';
        finalBuffer[38] = 't';
        finalBuffer[39] = 'a';
        // The data chunk size is the PCM byte count alone, without the header.
        finalBuffer[40] = (byte) (totalAudioLen & 0xff);
        finalBuffer[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        finalBuffer[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        finalBuffer[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        // The audio follows the 44-byte header unchanged.
        for (int i = 0; i < totalReadBytes; i++) {
            finalBuffer[i + 44] = totalByteBuffer[i];
        }
        return finalBuffer;
    }

    private void recordComplete() {
        // Order matters: the callback learns the take is finished, loadCompleted is cleared until
        // the new file loads, and STATE_PLAYING parks the loop.
        callbackRecorder.recordComplete();
        loadCompleted = false;
        setRecordingState(MediaUtil.RECORDING_STATE.STATE_PLAYING);
    }

    @Override
    public void loadNewSound() {
        Log.i("recorderutil", "RecorderUtilImpl: loadNewSound()");
        // Loads the file that saveToFile wrote. Loading is asynchronous, and the listener set in
        // initRecorder fires when it is done.
        recordedSound = sndPool.load(fileSavePath, 1);
        Log.i("recorderutil", "sndPool load new file");
    }

    @Override
    public void playRecord(float pitch, float leftVolume, float rightVolume) {
        Log.i("recorderutil", "RecorderUtilImpl: playRecord()");
        // The Handler binds to the calling thread's Looper, so playCompleted runs on that thread.
        playCompletedHandler = new Handler();
        // Playback at rate pitch takes duration / pitch: a 1500 ms take at pitch 2 gives a factor
        // of 0.5 and a 750 ms delay. The long field is multiplied in place and truncated.
        float factor = 1f / pitch;
        Log.i("recorderutil", "playRecord factor:" + factor);
        absoluteDuringTime*= factor;
        Log.i("recorderutil", "playRecord absoluteDuringTime:" + absoluteDuringTime);
        playCompletedHandler.postDelayed(playCompleted, absoluteDuringTime);
        sndPool.play(recordedSound, leftVolume, rightVolume, 1, 0, pitch); //no loop, played at the given rate
    }

    @Override
    public void playCancel() {
        Log.i("recorderutil", "RecorderUtilImpl: playCancel()");
        if (sndPool != null) {
            // autoPause pauses every active stream of this SoundPool.
            sndPool.autoPause();
        }
        if(playCompletedHandler!=null && playCompleted!=null) {
            // With the delayed runnable removed, playComplete is not reported, and the runnable no
            // longer moves the loop back to waiting.
            playCompletedHandler.removeCallbacks(playCompleted);
        }
    }

    @Override
    public void stopRecording() {
        Log.i("recorderutil", "stopRecording, loadCompleted = " + loadCompleted);
        // Reports completion directly when no take has finished loading since the last
        // recordComplete.
        if (!loadCompleted) {
            Log.i("recorderutil", "RecorderUtilImpl: stopRecording() call playComplete");
            callbackRecorder.playComplete();
        }
    }

    @Override
    public void cancel() {
        // Only signals the loop; the loop exits after its current pass and runs terminate on the
        // recording thread.
        running = false;
    }

    @Override
    public void pause() {
        Log.i("recorderutil", "RecorderUtil: pause()");
        // The loop idles in the paused branch until resume is called.
        setRecordingState(MediaUtil.RECORDING_STATE.STATE_PAUSED);
        paused = false;
    }

    @Override
    public void resume() {
        Log.i("recorderutil", "RecorderUtil: resume()");
        // Resumes only from STATE_PAUSED, so a call during playing or recording leaves that state
        // unchanged.
        if(recordingState == MediaUtil.RECORDING_STATE.STATE_PAUSED) {
            setRecordingState(MediaUtil.RECORDING_STATE.STATE_WAITING_FOR_VOICE);
        }
        paused = false;
    }

}
