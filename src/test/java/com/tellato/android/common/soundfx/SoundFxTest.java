/*
 * Drives the sound recorders (Recorder, RecorderUtilImpl, RecorderUtilImpl2, RecorderUtilImpl3)
 * and MediaUtil against simulated input: Mic and Speech feed 16-bit PCM through the audio-record
 * shadow, and ShadowSoundMediaRecorder reports a peak amplitude that depends on time. Each
 * recorder loop runs on its own thread through start. Meanwhile the test thread follows it through
 * the Steps callback log and awaitState polling, then checks the WAV or 3gp file it wrote. Private
 * fields (sndPool, MediaUtil's static mRecorder) and private WAV writers are reached by
 * reflection. Loops are ended with cancel, in some tests only after pause has taken effect, and
 * Recorder threads with an interrupt; joined threads must then have ended.
 */
package com.tellato.android.common.soundfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;

import com.tellato.android.common.soundfx.MediaUtil.RECORDING_STATE;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Sound goes in through Robolectric's microphone (ShadowAudioRecord's source) and media recorder
 * (ShadowMediaRecorder, here with the peak amplitude that it lacks); the loops run on their own
 * thread as callers run them, in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SoundFxTest.ShadowSoundMediaRecorder.class, SoundFxTest.ShadowStreamSoundPool.class})
public class SoundFxTest {

    // A fresh folder for each test, so take files from one test never count in another test's
    // listing, as silenceAloneRecordsNothing needs.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 8000 Hz 16-bit mono: each read lasts as long as the sound it gives, loud (+-4096) between two times. */
    static class Mic implements ShadowAudioRecord.AudioRecordSource {
        /**
         * The loud range is in milliseconds of sound, with the start inclusive and the end
         * exclusive, so equal values such as (0, 0) mean the Mic is never loud.
         */
        final long loudFromMs;
        final long loudToMs;
        /**
         * Counts the bytes handed out so far and also serves as the sound's clock: 16 bytes per
         * millisecond at 8000 Hz and 16 bits. It is volatile because it is read and written on
         * recorder threads.
         */
        volatile long bytes;

        Mic(long loudFromMs, long loudToMs) {
            this.loudFromMs = loudFromMs;
            this.loudToMs = loudToMs;
            // Registering in the constructor makes the newest Mic the source, so tests only need
            // to call new Mic(...) and don't keep the object; every recorder then reads that one
            // instance.
            ShadowAudioRecord.setSource(this);
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            try {
                // The read sleeps size / 16 ms, so a 4000-byte read takes 250 ms and the loops run
                // in real time.
                Thread.sleep(size / 16);
            } catch (InterruptedException e) {
                // An interrupt that arrives during the sleep surfaces as this exception in the
                // reading thread.
                throw new IllegalStateException("microphone closed", e);
            }
            // Samples are little-endian. The low byte stays 0, and in the loud range the high byte
            // alternates between 0x10 and 0xF0, giving 4096 and -4096 as assertWav expects. Time
            // is worked out per sample, so a read that straddles loudToMs is loud only in its
            // first part.
            for (int i = 0; i < size; i += 2) {
                long ms = (bytes + i) / 16;
                data[offset + i] = 0;
                data[offset + i + 1] = ms >= loudFromMs && ms < loudToMs ? (byte) (i % 4 == 0 ? 0x10 : 0xF0) : 0;
            }
            // The count is advanced only after the samples are filled, so each sample's time above
            // is counted from where this read began.
            bytes += size;
            return size;
        }
    }

    /** Loud in each pair of times, with samples 0x10F0 and 0xF0F0: low bytes of 0x80 and more. */
    static class Speech extends Mic {
        /**
         * The times come in flat pairs, times[0] to times[1], times[2] to times[3] and so on, in
         * milliseconds; each start reads its end at t + 1, so the count must be even.
         */
        final long[] times;

        Speech(long... times) {
            // The empty loud range makes the base class write only zeros, while its sleep and byte
            // count still work.
            super(0, 0);
            this.times = times;
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Taken before super advances bytes, so the times below line up with the samples just
            // written.
            long start = bytes;
            super.readInByteArray(data, offset, size, blocking);
            for (int i = 0; i < size; i += 2) {
                for (int t = 0; t < times.length; t += 2) {
                    if ((start + i) / 16 >= times[t] && (start + i) / 16 < times[t + 1]) {
                        // Low byte 0xF0 with a high byte of 0x10 or 0xF0 gives 0x10F0 (4336) and
                        // 0xF0F0 (-3856). As a Java byte, that low byte is negative.
                        data[offset + i] = (byte) 0xF0;
                        data[offset + i + 1] = (byte) (i % 4 == 0 ? 0x10 : 0xF0);
                    }
                }
            }
            return size;
        }
    }

    /** The recorder's peak amplitude: 27000 for the first loudMs after start, then 0. */
    @Implements(MediaRecorder.class)
    public static class ShadowSoundMediaRecorder extends ShadowMediaRecorder {
        /**
         * Static, so a test can set it before the recorder under test creates its MediaRecorder;
         * every shadow instance reads the same value.
         */
        static volatile long loudMs;
        /**
         * Wall-clock time of start. Both the amplitude window and the 20 ms stop check are
         * measured from it.
         */
        private volatile long startedAt;

        @Implementation
        @Override
        protected void start() {
            super.start();
            startedAt = System.currentTimeMillis();
        }

        /** As on a device, stop fails before the first 20 ms frame of data. */
        @Implementation
        @Override
        protected void stop() {
            // For example, a stop 5 ms after start throws here, and the base stop is never
            // reached.
            if (System.currentTimeMillis() - startedAt < 20) {
                throw new RuntimeException("stop failed.");
            }
            super.stop();
        }

        @Implementation
        protected int getMaxAmplitude() {
            // With loudMs 150, a poll 100 ms after start reads 27000 and one 200 ms after reads 0.
            // A value of 0 is always quiet, and Long.MAX_VALUE is always loud.
            return System.currentTimeMillis() - startedAt < loudMs ? 27000 : 0;
        }
    }

    /** Each play gives a new stream id, counted from 1; stopped streams are kept. */
    @Implements(SoundPool.class)
    public static class ShadowStreamSoundPool extends ShadowSoundPool {
        /**
         * Stream ids passed to stop, in call order.
         */
        final List<Integer> stopped = new CopyOnWriteArrayList<Integer>();
        private int streams;

        @Implementation
        @Override
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
            // Super still records the played path that wasPathPlayed checks. Its return value is
            // replaced by a counter, so the first play gets 1 and the second gets 2.
            super._play(soundId, left, right, priority, loop, rate, playerIId);
            return ++streams;
        }

        @Implementation
        protected void stop(int streamId) {
            // Only records the id; the base stop is not called.
            stopped.add(streamId);
        }
    }

    // Records callback names in arrival order. The list is copy-on-write because callbacks arrive
    // from the recorder thread while the test thread reads it.
    static class Steps implements RecorderUtil.CallbackRecorder {
        final List<String> list = new CopyOnWriteArrayList<String>();

        public void recordStarted() { list.add("recordStarted"); }
        public void recordComplete() { list.add("recordComplete"); }
        public void tooShort() { list.add("tooShort"); }
        public void newSoundLoaded() { list.add("newSoundLoaded"); }
        public void playComplete() { list.add("playComplete"); }
        /**
         * State changes are logged by enum name, which is the form the RecorderUtilImpl3
         * assertions list.
         */
        public void changeRecorderState(RECORDING_STATE state) { list.add(state.name()); }

        void await(String step) throws InterruptedException {
            // Polls every 20 ms for at most 500 rounds, about ten seconds, then fails with the
            // whole log in the message.
            for (int i = 0; i < 500 && !list.contains(step); i++) {
                Thread.sleep(20);
            }
            assertTrue("no " + step + " in " + list, list.contains(step));
        }
    }

    // initRecorder occupies its thread for the life of the loop, so it runs here rather than on
    // the test thread. silenceMs is its second argument and 10000 is passed as the third.
    static Thread start(final RecorderUtil util, final Steps steps, final long silenceMs, final String path) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                util.initRecorder(steps, silenceMs, 10000, path);
            }
        });
        thread.start();
        return thread;
    }

    static void awaitState(RecorderUtil util, RECORDING_STATE state) throws InterruptedException {
        // Uses the same ten-second polling as Steps.await, applied to the recorder's reported
        // state.
        for (int i = 0; i < 500 && util.getRecordingState() != state; i++) {
            Thread.sleep(20);
        }
        assertEquals(state, util.getRecordingState());
    }

    /** Checks the 44-byte header against the data after it; the data starts with the loud sound. */
    static void assertWav(File file, int dataBytes) throws Exception {
        // Little-endian, as RIFF is, so getInt and getShort read the header fields as they were
        // written.
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The file holds only the 44-byte header plus the data.
        assertEquals(44 + dataBytes, wav.capacity());
        assertEquals("RIFF", new String(wav.array(), 0, 4, "US-ASCII"));
        // The RIFF size covers everything after the first 8 bytes, that is 36 header bytes plus
        // the data, so 16000 data bytes give 16036.
        assertEquals(dataBytes + 36, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8, "US-ASCII"));
        // The fmt chunk is 16 bytes long, with format 1 (PCM) and one channel.
        assertEquals(16, wav.getInt(16));
        assertEquals(1, wav.getShort(20));
        assertEquals(1, wav.getShort(22));
        // 8000 samples per second times 2 bytes per sample gives a byte rate of 16000. Block align
        // at offset 32 is checked in everyWavWriterGivesMonoBlockAlign.
        assertEquals(8000, wav.getInt(24));
        assertEquals(16000, wav.getInt(28));
        assertEquals(16, wav.getShort(34));
        assertEquals("data", new String(wav.array(), 36, 4, "US-ASCII"));
        assertEquals(dataBytes, wav.getInt(40));
        // The first two samples must be Mic's loud pair, so the take starts at the first loud
        // sample with no leading silence.
        assertEquals(4096, wav.getShort(44));
        assertEquals(-4096, wav.getShort(46));
    }

    static short firstSample(File wav) throws Exception {
        // Offset 44 is the first data sample.
        return ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN).getShort(44);
    }

    /** The one file that Recorder wrote. */
    static File recorderTake() {
        // listFiles gives null for a missing directory; counting that as zero makes the assertion
        // fail instead of throwing an exception.
        File[] files = new File(Environment.getExternalStorageDirectory(), "AudioRecorder").listFiles();
        assertEquals(1, files == null ? 0 : files.length);
        return files[0];
    }

    static ShadowSoundPool pool(Object owner) {
        // Reads the private sndPool field of any recorder that has one, then returns its shadow,
        // so the test can drive loading and playback.
        return shadowOf((SoundPool) ReflectionHelpers.getField(owner, "sndPool"));
    }

    /** The caller's part after recordComplete: load the take, play it when loaded, idle until it has played. */
    static void loadAndPlay(RecorderUtil util, Steps steps, String path) {
        util.loadNewSound();
        // The load completes only when the shadow is told so, and only after that can playRecord
        // play the take.
        pool(util).notifyPathLoaded(path, true);
        util.playRecord(2f, 1f, 0.5f);
        assertTrue(pool(util).wasPathPlayed(path));
        // Starting playback must not report playComplete; it arrives later through the main
        // looper.
        assertFalse(steps.list.contains("playComplete"));
        // Ten seconds of looper time runs delayed messages, and after this the log holds
        // playComplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void recorderWritesWavOfTheSoundAndPlaysIt() throws Exception {
        new Mic(0, 500);
        Recorder recorder = new Recorder();

        // Runs on the test thread and returns by itself once the take has been saved.
        recorder.run();

        File[] files = new File(Environment.getExternalStorageDirectory(), "AudioRecorder").listFiles();
        assertEquals(1, files.length);
        // Two loud reads of 250 ms, then two quiet ones while the three-read window still holds sound.
        assertWav(files[0], 16000);
        // Playback of the take starts once its load is reported.
        pool(recorder).notifyPathLoaded(files[0].getPath(), true);
        assertTrue(pool(recorder).wasPathPlayed(files[0].getPath()));
    }

    @Test
    public void recorderUtilImplRecordsAfterSoundAndPlaysTheTake() throws Exception {
        new Mic(0, 1000);
        RecorderUtilImpl util = new RecorderUtilImpl();
        Steps steps = new Steps();
        String path = folder.newFile("take.wav").getPath();
        Thread thread = start(util, steps, 300, path);

        steps.await("recordComplete");
        // Right after recordComplete the state is already STATE_PLAYING, before any load or play.
        assertEquals(RECORDING_STATE.STATE_PLAYING, util.getRecordingState());
        // The first loud read starts the take; three more reads of 500 ms before the window is quiet.
        assertWav(new File(path), 24000);
        loadAndPlay(util, steps, path);

        assertEquals(Arrays.asList("recordStarted", "recordComplete", "newSoundLoaded", "playComplete"), steps.list);
        // After playComplete, the loop goes back to waiting for voice on its own.
        assertEquals(RECORDING_STATE.STATE_WAITING_FOR_VOICE, util.getRecordingState());
        // cancel follows only once the loop has taken the pause, which shows in its paused field.
        util.pause();
        while (!util.paused) {
            Thread.sleep(20);
        }
        util.cancel();
        // Gives the loop thread five seconds to end after cancel.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void recorderUtilImpl2WaitsForResumeThenRecordsAboveTheFirstNoise() throws Exception {
        // Quiet for the first 500 ms, then loud until 1500 ms.
        new Mic(500, 1500);
        RecorderUtilImpl2 util = new RecorderUtilImpl2();
        Steps steps = new Steps();
        String path = folder.newFile("take.wav").getPath();
        Thread thread = start(util, steps, 300, path);

        // RecorderUtilImpl2 starts paused, and for 300 ms after reaching STATE_PAUSED it makes no
        // callback.
        awaitState(util, RECORDING_STATE.STATE_PAUSED);
        Thread.sleep(300);
        assertEquals(0, steps.list.size());
        util.resume();
        steps.await("recordComplete");
        // assertWav's loud first samples show that the quiet 500 ms before the sound are not in
        // the take.
        assertWav(new File(path), 24000);
        loadAndPlay(util, steps, path);

        assertEquals(Arrays.asList("recordStarted", "recordComplete", "newSoundLoaded", "playComplete"), steps.list);
        assertEquals(RECORDING_STATE.STATE_WAITING_FOR_VOICE, util.getRecordingState());
        util.pause();
        while (!util.paused) {
            Thread.sleep(20);
        }
        util.cancel();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void recorderUtilImpl3RecordsThroughMediaRecorderUntilQuiet() throws Exception {
        // The amplitude is loud for 150 ms after start, then quiet, so the 800 ms silence limit
        // ends the take.
        ShadowSoundMediaRecorder.loudMs = 150;
        RecorderUtilImpl3 util = new RecorderUtilImpl3();
        Steps steps = new Steps();
        String path = new File(folder.getRoot(), "take.3gp").getPath();
        Thread thread = start(util, steps, 800, path);

        steps.await("STATE_WRITING");
        // The MediaRecorder is a static field in MediaUtil. It is read while recording and must be
        // writing to the take's path.
        MediaRecorder recorder = ReflectionHelpers.getStaticField(MediaUtil.class, "mRecorder");
        assertEquals(path, shadowOf(recorder).getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        steps.await("STATE_PLAYING");
        // The same instance has been released by the time playing begins.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        loadAndPlay(util, steps, path);

        assertEquals(Arrays.asList("STATE_INIT", "STATE_INITIALIZED", "STATE_DATA_SOURCE_CONFIGURED", "STATE_PREPARED",
                "STATE_RECORDING", "STATE_WRITING", "STATE_PLAYING_START", "STATE_PLAYING", "newSoundLoaded",
                "playComplete", "STATE_PAUSED"), steps.list);
        // Quiet from here on, so that after resume the loop keeps recording without writing
        // another take; the log above ends in STATE_PAUSED after playback.
        ShadowSoundMediaRecorder.loudMs = 0;
        util.pause();
        util.resume();
        awaitState(util, RECORDING_STATE.STATE_RECORDING);
        // The field is read again because the first recorder was released, so a recording state
        // here comes from a new instance.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING,
                shadowOf((MediaRecorder) ReflectionHelpers.getStaticField(MediaUtil.class, "mRecorder")).getState());
        util.cancel();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void silenceAloneRecordsNothing() throws Exception {
        new Mic(0, 0);
        ShadowSoundMediaRecorder.loudMs = 0;
        // Recorder runs on its own thread alongside the three loops, and all four read the same
        // silent Mic.
        Thread recorder = new Thread(new Recorder());
        recorder.start();
        RecorderUtilImpl impl = new RecorderUtilImpl();
        RecorderUtilImpl2 impl2 = new RecorderUtilImpl2();
        RecorderUtilImpl3 impl3 = new RecorderUtilImpl3();
        Steps steps = new Steps();
        // impl and impl2 share one log, which must stay empty. impl3 logs state names even without
        // sound, so it gets its own.
        Steps steps3 = new Steps();
        Thread[] threads = {start(impl, steps, 300, folder.getRoot() + "/1.wav"),
                start(impl2, steps, 300, folder.getRoot() + "/2.wav"),
                start(impl3, steps3, 300, folder.getRoot() + "/3.3gp")};
        // impl2 starts paused and must be resumed before it listens at all.
        awaitState(impl2, RECORDING_STATE.STATE_PAUSED);
        impl2.resume();

        // Gives all four two seconds of silence.
        Thread.sleep(2000);

        assertEquals(0, steps.list.size());
        // RecorderUtilImpl3 keeps recording on zero amplitude but never reaches STATE_WRITING.
        assertEquals(RECORDING_STATE.STATE_RECORDING, impl3.getRecordingState());
        assertFalse(steps3.list.contains("STATE_WRITING"));
        // No file is written in either place: the temporary folder or Recorder's AudioRecorder
        // directory.
        assertEquals(0, folder.getRoot().list().length);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AudioRecorder").exists());
        // The interrupt reaches the Mic's sleep; the join at the end checks that the Recorder
        // thread has ended.
        recorder.interrupt();
        impl.pause();
        impl2.pause();
        while (!impl.paused || !impl2.paused) {
            Thread.sleep(20);
        }
        impl.cancel();
        impl2.cancel();
        impl3.cancel();
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
        recorder.join(5000);
        assertFalse(recorder.isAlive());
    }

    @Test
    public void mediaUtilRecorderAmplitudeAndTransitionTable() {
        // Clears any static recorder state, so the first amplitude is read with no recorder and is
        // 0.
        MediaUtil.recorderDestruct();
        assertEquals(0, MediaUtil.getAmplitude(), 0);
        // Every poll now reads a peak of 27000.
        ShadowSoundMediaRecorder.loudMs = Long.MAX_VALUE;

        MediaUtil.recorderConstruct();
        MediaUtil.recorderStart("/sdcard/take.3gp");
        MediaRecorder recorder = ReflectionHelpers.getStaticField(MediaUtil.class, "mRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        // getAmplitude turns the peak of 27000 into 10.0. The EMA values fit a weight of 0.6 on
        // that 10.0 from a start of 0: 0.6 × 10 = 6.0, then 0.6 × 10 + 0.4 × 6.0 = 8.4.
        assertEquals(10.0, MediaUtil.getAmplitude(), 1e-9);
        assertEquals(6.0, MediaUtil.getAmplitudeEMA(), 1e-9);
        assertEquals(8.4, MediaUtil.getAmplitudeEMA(), 1e-9);
        MediaUtil.recorderStart("/sdcard/take.3gp");
        // A second recorderStart resets the average, so it is back to 6.0 rather than 0.6 × 10 +
        // 0.4 × 8.4 = 9.36.
        assertEquals(6.0, MediaUtil.getAmplitudeEMA(), 1e-9);
        // recorderStop(true) releases the recorder, and once it is gone the amplitude reads 0
        // again.
        MediaUtil.recorderStop(true);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(0, MediaUtil.getAmplitude(), 0);

        // contains(from, to) says whether the transition table allows moving from the first state
        // to the second. INIT may go to INITIALIZED but not straight to RECORDING, and neither
        // PLAYING nor ERROR may go to INIT.
        assertTrue(MediaUtil.contains(RECORDING_STATE.STATE_INIT, RECORDING_STATE.STATE_INITIALIZED));
        assertFalse(MediaUtil.contains(RECORDING_STATE.STATE_INIT, RECORDING_STATE.STATE_RECORDING));
        assertTrue(MediaUtil.contains(RECORDING_STATE.STATE_WRITING, RECORDING_STATE.STATE_RESET));
        assertTrue(MediaUtil.contains(RECORDING_STATE.STATE_PAUSED, RECORDING_STATE.STATE_INIT));
        assertFalse(MediaUtil.contains(RECORDING_STATE.STATE_PLAYING, RECORDING_STATE.STATE_INIT));
        assertFalse(MediaUtil.contains(RECORDING_STATE.STATE_ERROR, RECORDING_STATE.STATE_INIT));
    }

    @Test
    public void soundWithLowBytesOf0x80AndMoreIsHeardByEachRecorder() throws Exception {
        // Each recorder in turn gets its own Speech source, which replaces the previous one. The
        // first sample of each take must come out as exactly 0x10F0, so the negative low byte must
        // leave the high byte intact.
        new Speech(0, 500);
        Thread recorder = new Thread(new Recorder());
        recorder.start();
        // Gives Recorder up to five seconds to finish its take, then interrupts it if it is still
        // running.
        recorder.join(5000);
        recorder.interrupt();
        assertEquals(0x10F0, firstSample(recorderTake()));

        new Speech(0, 1000);
        RecorderUtilImpl impl = new RecorderUtilImpl();
        Steps steps = new Steps();
        String path = folder.newFile("1.wav").getPath();
        Thread thread = start(impl, steps, 300, path);
        steps.await("recordComplete");
        assertEquals(0x10F0, firstSample(new File(path)));
        // cancel comes here without a pause; both loop threads are checked together at the end.
        impl.cancel();
        thread.join(5000);

        // Quiet for the first 500 ms, as RecorderUtilImpl2 was given in its own test.
        new Speech(500, 1500);
        RecorderUtilImpl2 impl2 = new RecorderUtilImpl2();
        Steps steps2 = new Steps();
        String path2 = folder.newFile("2.wav").getPath();
        Thread thread2 = start(impl2, steps2, 300, path2);
        awaitState(impl2, RECORDING_STATE.STATE_PAUSED);
        impl2.resume();
        steps2.await("recordComplete");
        assertEquals(0x10F0, firstSample(new File(path2)));
        impl2.cancel();
        thread2.join(5000);
        assertFalse(thread.isAlive() || thread2.isAlive());
    }

    @Test
    public void recorderKeepsSpeechAfterABriefPause() throws Exception {
        // Reads of 250 ms: a pause of three reads, speech, a pause of three reads (one quiet window), speech.
        new Speech(0, 500, 1250, 2000, 2750, 3250);
        Thread recorder = new Thread(new Recorder());

        recorder.start();
        // Waits longer than elsewhere because the speech runs until 3250 ms.
        recorder.join(10000);
        recorder.interrupt();

        // The quiet reads while the three-read window still holds sound are kept: 13 reads of 4000 bytes.
        assertEquals(44 + 13 * 4000, recorderTake().length());
    }

    @Test
    public void everyWavWriterGivesMonoBlockAlign() throws Exception {
        // saveToFile and getBuffer are private and are called by reflection with 2 bytes of data,
        // a one-sample take.
        ClassParameter<Integer> bytes = ClassParameter.from(int.class, 2);
        ClassParameter<byte[]> data = ClassParameter.from(byte[].class, new byte[2]);
        // Recorder's writer saves into its AudioRecorder directory, read back through
        // recorderTake, while the other two return the WAV bytes.
        ReflectionHelpers.callInstanceMethod(new Recorder(), "saveToFile", bytes, data);
        byte[][] wavs = {Files.readAllBytes(recorderTake().toPath()),
                ReflectionHelpers.<byte[]>callInstanceMethod(new RecorderUtilImpl(), "getBuffer", bytes, data),
                ReflectionHelpers.<byte[]>callInstanceMethod(new RecorderUtilImpl2(), "getBuffer", bytes, data)};
        for (byte[] wav : wavs) {
            // Offset 32 is block align: 1 channel × 2 bytes per sample = 2.
            assertEquals(2, ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getShort(32));
        }
    }

    @Test
    public void recorderUtilImpl3PauseStopsThePlayingStream() throws Exception {
        // Uses the same amplitude setup as recorderUtilImpl3RecordsThroughMediaRecorderUntilQuiet,
        // to get one take and reach STATE_PLAYING.
        ShadowSoundMediaRecorder.loudMs = 150;
        RecorderUtilImpl3 util = new RecorderUtilImpl3();
        Steps steps = new Steps();
        String path = new File(folder.getRoot(), "take.3gp").getPath();
        Thread thread = start(util, steps, 800, path);
        steps.await("STATE_PLAYING");
        // The take is loaded directly and the main looper is never idled, so no playComplete runs
        // before pause.
        util.loadNewSound();
        pool(util).notifyPathLoaded(path, true);

        // Played, then played again; pause comes during the second play.
        util.playRecord(1f, 1f, 1f);
        util.playRecord(1f, 1f, 1f);
        util.pause();

        // The shadow gave out ids 1 and 2, and only stream 2, the latest, is stopped.
        assertEquals(Arrays.asList(2), ((ShadowStreamSoundPool) pool(util)).stopped);
        util.cancel();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void mediaUtilReleasesARecorderStoppedBeforeAnyData() {
        // Clears static state first, as the amplitude test does.
        MediaUtil.recorderDestruct();
        MediaUtil.recorderConstruct();
        MediaUtil.recorderStart("/sdcard/take.3gp");
        MediaRecorder recorder = ReflectionHelpers.getStaticField(MediaUtil.class, "mRecorder");

        // Called right after start, within the 20 ms in which the shadow's stop throws.
        MediaUtil.recorderStop(false);

        // Even so, the recorder ends up released and MediaUtil drops its reference.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(ReflectionHelpers.getStaticField(MediaUtil.class, "mRecorder"));
    }
}
