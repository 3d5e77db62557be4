/*
 * Drives the voice channel through the activity, using Robolectric shadows of the speech
 * recognizer, text-to-speech engine, microphone and audio tracks. Helpers set each piece up:
 * listen registers a recognition service and returns the recognizer shadow whose callbacks the
 * tests fire, microphone installs a paced sample source, and streamPlayback starts a streamed clip
 * and waits until it is written. Tests then check the events collected by the base class, the
 * replies to each call, and activity fields such as listenCount, activeTrack and currentTrack.
 * Main-looper idling and the shadow system clock decide when delayed restarts and timing windows
 * take effect.
 */
package ai.beldalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Base64;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class VoiceChannelTest extends ChannelTestBase {

    /**
     * ShadowAudioRecord keeps its source statically, so it is cleared here. Otherwise a source set
     * by one test would feed the microphone in the next, while the recording flag is reset at the
     * same time.
     */
    @After
    public void stopMicrophone() {
        activity.recording = false;
        ShadowAudioRecord.clearSource();
    }

    private void grantMicrophone() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * A service answering the RecognitionService intent must be visible to the package manager
     * before startListening can create a recognizer. The latest recognizer's shadow is returned so
     * the test can fire its listener callbacks directly.
     */
    private ShadowSpeechRecognizer listen(Map<String, Object> arguments) throws Exception {
        grantMicrophone();
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        assertEquals(Boolean.TRUE, call("voice", "startListening", arguments).result);
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        // Recognition results arrive as a string list under RESULTS_RECOGNITION; one entry is
        // enough for these tests.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(text)));
        return bundle;
    }

    /** Feeds the microphone 20 ms chunks of a constant sample, as a device would, paced. */
    private static void microphone(short sample) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes the sample as little-endian 16-bit PCM, low byte first. The i + 1 bound
                // leaves an odd trailing byte untouched.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                // The short sleep paces reads so the capture loop does not spin and flood events
                // between assertions.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    private void streamPlayback() throws Exception {
        // 3200 zero bytes hold 1600 16-bit samples, so the wait ends when all 1600 frames of this
        // mono clip have been written.
        String audio = Base64.encodeToString(new byte[3200], Base64.NO_WRAP);
        assertEquals(Boolean.TRUE, call("voice", "playPcm16Base64", Map.of("audio", audio, "streaming", true, "utteranceId", 11)).result);
        assertTrue(awaitTrue(() -> activity.framesWritten == 1600));
    }

    @Test
    public void listeningSendsTranscriptsAndVolumeAndRestartsWhenContinuous() throws Exception {
        ShadowSpeechRecognizer recognizer = listen(Map.of("locale", "zh_TW", "continuous", true));
        // The locale argument arrives with an underscore and reaches the recognizer intent as the
        // hyphenated tag zh-TW.
        assertEquals("zh-TW", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        recognizer.triggerOnPartialResults(results("hello"));
        recognizer.triggerOnRmsChanged(4f);
        recognizer.triggerOnResults(results("hello world"));
        // The partial and the final result share segment 1: the final one closes the segment
        // rather than starting a new one.
        assertEquals(List.of(Map.of("text", "hello", "isFinal", false, "segment", 1L),
                Map.of("text", "hello world", "isFinal", true, "segment", 1L)), events("onTranscriptChanged"));
        // An RMS callback of 4 is reported to Dart as the level 0.5.
        assertEquals(List.of(0.5), events("onVolumeChanged"));

        // In continuous mode, listening starts again after a delay of less than 60 ms of
        // main-looper time. A no-match error also leads to a restart, once 130 ms have passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(2L, activity.listenCount);
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(130));
        assertEquals(3L, activity.listenCount);
    }

    @Test
    public void listeningAsksForTheMicrophoneAndReportsADenialInTheLocaleLanguage() throws Exception {
        K2.Messenger.Reply reply = call("voice", "startListening", Map.of("locale", "zh-CN"));
        // Without a granted RECORD_AUDIO permission, the call asks for it and leaves the reply
        // pending.
        assertEquals(4127, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED, which answers the pending
        // reply with an error whose message follows the requested zh-CN locale.
        activity.onRequestPermissionsResult(4127, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        assertEquals("MIC_DENIED", reply.errorCode);
        assertTrue(reply.errorMessage.contains("麦克风"));
    }

    @Test
    public void listeningWithoutARecognizerReportsSpeechUnavailable() throws Exception {
        // With the permission granted but no recognition service registered, the call fails and a
        // separate unavailable event is also emitted.
        grantMicrophone();
        assertEquals("SPEECH_UNAVAILABLE", call("voice", "startListening", null).errorCode);
        assertEquals(1, events("onSpeechRecognitionUnavailable").size());
    }

    @Test
    public void pcmListeningStreamsMicrophoneChunksWithTheirLevel() throws Exception {
        grantMicrophone();
        microphone((short) 16384);
        // With streamPcm16, the microphone is read directly instead of through the speech
        // recognizer.
        assertEquals(Boolean.TRUE, call("voice", "startListening", Map.of("streamPcm16", true, "pcmSampleRate", 16000)).result);
        assertTrue(awaitTrue(() -> events("onPcmAudioChunk").size() >= 2));
        byte[] chunk = Base64.decode((String) events("onPcmAudioChunk").get(0), 0);
        // At 16000 Hz a 640-byte chunk is 320 samples, or 20 ms.
        assertEquals(640, chunk.length);
        // Reassembles the little-endian sample: 16384 comes back unchanged, and 16384 out of full
        // scale 32768 is reported as level 0.5.
        assertEquals(16384, (short) ((chunk[0] & 0xff) | (chunk[1] << 8)));
        assertEquals(0.5, (Double) events("onVolumeChanged").get(0), 1e-6);
        // A negative sample rate is refused with a FALSE answer rather than an error.
        assertEquals(Boolean.FALSE, call("voice", "startListening", Map.of("streamPcm16", true, "pcmSampleRate", -1)).result);
    }

    @Test
    public void speakingOverPlaybackBargesInAndForwardsTheHeldChunks() throws Exception {
        grantMicrophone();
        // The microphone starts silent so that nothing trips barge-in while playback begins.
        microphone((short) 0);
        call("voice", "startListening", Map.of("streamPcm16", true, "continuous", true, "pcmSampleRate", 16000));
        streamPlayback();
        // Moves the clock 300 ms past the start of playback so that barge-in detection is allowed
        // to fire.
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        int before = events("onPcmAudioChunk").size();
        // Swapping the source to a loud sample of 30000 makes the running capture loop read
        // speech.
        microphone((short) 30000);
        assertTrue(awaitTrue(() -> !events("onUserBargeIn").isEmpty()));
        assertNull(activity.activeTrack);
        // More than one new chunk must appear once barge-in fires, beyond the steady flow of
        // ongoing chunks; these are the chunks held back during playback.
        assertTrue(events("onPcmAudioChunk").size() > before + 1);
    }

    @Test
    public void recognisedTextOverPlaybackIsCutToTheStopWord() throws Exception {
        ShadowSpeechRecognizer recognizer = listen(null);
        streamPlayback();
        // While playback is active, the final result is cut so that it starts at the stop word.
        recognizer.triggerOnResults(results("so anyway Stop talking please"));
        assertEquals("Stop talking please", ((Map<?, ?>) events("onTranscriptChanged").get(0)).get("text"));
    }

    @Test
    public void stoppingAnswersTheTranscriptCancellingAndResettingDropIt() throws Exception {
        ShadowSpeechRecognizer recognizer = listen(null);
        recognizer.triggerOnPartialResults(results("first words"));
        // stopListening answers with the latest partial transcript.
        assertEquals("first words", call("voice", "stopListening", null).result);
        recognizer.triggerOnPartialResults(results("more words"));
        // Cancelling answers null and empties the held partial text, so more words are dropped
        // rather than returned.
        K2.Messenger.Reply cancelled = call("voice", "cancelListening", null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.result);
        assertEquals("", activity.partialText);
        recognizer.triggerOnPartialResults(results("again"));
        // Resetting drops the partial text that arrived afterwards, so the next stop answers an
        // empty string.
        call("voice", "resetTranscript", null);
        assertEquals("", call("voice", "stopListening", null).result);
    }

    @Test
    public void speakUsesTheUtteranceIdAndTheTextsLocale() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        // The engine's init callback is fired by hand; speak uses the engine only after a
        // successful init.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        call("voice", "speak", Map.of("text", "你好", "utteranceId", 7, "locale", "en-US"));
        assertEquals("你好", shadowOf(activity.tts).getLastSpokenText());
        // The language comes from the text itself: Chinese text selects simplified Chinese even
        // though en-US was passed.
        assertEquals(Locale.SIMPLIFIED_CHINESE, shadowOf(activity.tts).getCurrentLanguage());
        // The completion event is only delivered once the main looper runs.
        idle();
        assertEquals(List.of(Map.of("utteranceId", 7)), events("onSpeakCompleted"));

        // Empty text adds no completion, so the count stays at the one from the first utterance.
        call("voice", "speak", Map.of("text", ""));
        assertEquals(1, events("onSpeakCompleted").size());
    }

    @Test
    public void speakBeforeTheEngineIsReadyCompletesAtOnce() throws Exception {
        // With the engine never initialised, the completion is emitted right away, so the Dart
        // side is not left waiting.
        call("voice", "speak", Map.of("text", "hi", "utteranceId", 3));
        assertEquals(List.of(Map.of("utteranceId", 3)), events("onSpeakCompleted"));
    }

    @Test
    public void aPcmClipPlaysOnItsOwnTrackThenCompletes() throws Exception {
        List<byte[]> written = new ArrayList<>();
        // Records a copy of every buffer handed to any AudioTrack, so the total written can be
        // summed afterwards.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> written.add(data.clone());
        // The listener list is static in ShadowAudioTrack, which is why it is removed in the
        // finally block.
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            byte[] clip = new byte[3200];
            Arrays.fill(clip, (byte) 7);
            K2.Messenger.Reply reply = call("voice", "playPcm16Base64", Map.of("audio", Base64.encodeToString(clip, 0), "utteranceId", 9));
            assertEquals(Boolean.TRUE, reply.result);
            assertTrue(awaitTrue(() -> !events("onSpeakCompleted").isEmpty()));
            assertEquals(List.of(Map.of("utteranceId", 9)), events("onSpeakCompleted"));
            // All 3200 bytes of the clip are written, possibly across several writes.
            assertEquals(3200, written.stream().mapToInt(data -> data.length).sum());
        } finally {
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
        // Empty audio and text that does not decode as Base64 are both refused with FALSE.
        assertEquals(Boolean.FALSE, call("voice", "playPcm16Base64", Map.of("audio", "")).result);
        assertEquals(Boolean.FALSE, call("voice", "playPcm16Base64", Map.of("audio", "@@@")).result);
    }

    @Test
    public void finishingAStreamWaitsForItsTrackThenCompletes() throws Exception {
        streamPlayback();
        // The reply is awaited because finishing answers only after the streamed track has
        // drained.
        K2.Messenger.Reply reply = await(call("voice", "finishPcmPlayback", null));
        assertTrue(reply.answered);
        assertNull(reply.result);
        // The completion carries utterance 11 from streamPlayback, and the track is released.
        assertEquals(List.of(Map.of("utteranceId", 11)), events("onSpeakCompleted"));
        assertNull(activity.currentTrack);
    }

    @Test
    public void stopMuteAndPersonaControls() throws Exception {
        streamPlayback();
        // Without barge-in, the active track reference is dropped at once. Output is still
        // reported active until the current track is released later, which the wait below shows.
        call("voice", "stopSpeaking", Map.of("bargeIn", false));
        assertNull(activity.activeTrack);
        assertTrue(activity.isOutputActive());
        assertTrue(awaitTrue(() -> activity.currentTrack == null));

        // Muting and then unmuting a continuous session does not start another listen; the count
        // stays at the 2 from setup.
        listen(Map.of("continuous", true));
        assertEquals(Boolean.TRUE, call("voice", "setMuted", Map.of("muted", true)).result);
        assertEquals(Boolean.FALSE, call("voice", "setMuted", Map.of("muted", false)).result);
        assertEquals(2L, activity.listenCount);

        call("voice", "setVoicePersona", Map.of("rate", 0.5, "pitch", 1.5));
        // TextToSpeech keeps rate and pitch in its private mParams bundle, read here by
        // reflection.
        Bundle params = org.robolectric.util.ReflectionHelpers.getField(activity.tts, "mParams");
        // Rate 0.5 is not scaled linearly: it lands at 95 give or take 1, while pitch 1.5 maps to
        // exactly 150.
        assertEquals(95, params.getInt("rate"), 1);
        assertEquals(150, params.getInt("pitch"));
        assertEquals(Boolean.TRUE, call("voice", "supportsPcmInput", null).result);
        // Unknown methods are answered as not implemented rather than with an error.
        assertTrue(call("voice", "noSuchMethod", null).notImplemented);
    }
}
