/*
 * Feeds SpeechRecognizer callbacks into MainActivity's shared listening state and reports volume
 * and transcripts to methodChannel when it is set. While output is active, volume drives barge-in
 * detection instead of the channel, and transcripts pass through VoiceUtils.stripWakeWord first.
 * After a result or a recoverable error, timeoutRunnable is posted on mainHandler to listen again,
 * but only while listening is on and the recognizer is not busy.
 */
package app.voice;

import tuples.KeyValue;

import collections.Maps;

import ai.beldalio.app.MainActivity;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/** SpeechRecognizer listener. Relisten is scheduled from the result and error callbacks. */
public final class SpeechRecognitionListener implements RecognitionListener {
    public final MainActivity activity;

    public SpeechRecognitionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override public final void onReadyForSpeech(final Bundle params) {}
    @Override public final void onBeginningOfSpeech() {}
    @Override public final void onRmsChanged(final float rmsdB) {
        if (activity.recognizerBusy) return;
        // Maps rmsdB linearly onto 0.08 to 1.0: 4 dB gives (4 + 2) / 12 = 0.5, anything below
        // about -1 dB floors at 0.08, and 10 dB or more caps at 1.0.
        final double level = Math.max(0.08f, Math.min(1.0f, (rmsdB + 2f) / 12f));
        if (activity.isOutputActive()) {
            if (activity.detectVoiceActivity(level, activity.listening)) activity.handleBargeIn();
            return;
        }
        if (activity.methodChannel != null) activity.methodChannel.a("onVolumeChanged", level, null);
    }
    @Override public final void onBufferReceived(final byte[] buffer) {}
    @Override public final void onEndOfSpeech() {}
    @Override public final void onError(int error) {
        // No relisten is scheduled after ERROR_CLIENT or ERROR_INSUFFICIENT_PERMISSIONS.
        if (error == SpeechRecognizer.ERROR_CLIENT
                || error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) return;
        if (activity.listening && !activity.recognizerBusy) {
            // Errors wait 120 ms before relistening, while a result relistens sooner, after 50 ms.
            activity.mainHandler.postDelayed(activity.timeoutRunnable, 120);
        }
    }
    @Override public final void onResults(final Bundle results) {
        final ArrayList<String> matches = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        if (matches != null && !matches.isEmpty()) {
            String transcript = matches.get(0);
            if (activity.isOutputActive()) {
                transcript = VoiceUtils.stripWakeWord(transcript);
            }
            // A null here, from stripWakeWord or a null first match, skips the report but still
            // lets the relisten below be scheduled.
            if (transcript != null) {
                activity.partialText = transcript;
                if (activity.methodChannel != null) {
                    activity.methodChannel.a("onTranscriptChanged", Maps.mapOf(
                            new KeyValue("text", transcript),
                            new KeyValue("isFinal", true),
                            new KeyValue("segment", activity.listenCount)), null);
                }
            }
        }
        if (activity.listening && !activity.recognizerBusy) {
            activity.mainHandler.postDelayed(activity.timeoutRunnable, 50);
        }
    }
    @Override public final void onPartialResults(final Bundle partialResults) {
        final ArrayList<String> matches = partialResults != null ? partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        if (matches == null || matches.isEmpty()) return;
        String partialText = matches.get(0);
        if (activity.isOutputActive()) {
            partialText = VoiceUtils.stripWakeWord(partialText);
            // Unlike onResults, a partial that strips to null while output is active returns
            // before partialText is touched.
            if (partialText == null) return;
        }
        activity.partialText = partialText;
        if (activity.methodChannel != null) activity.methodChannel.a("onTranscriptChanged", Maps.mapOf(
                new KeyValue("text", partialText), new KeyValue("isFinal", false), new KeyValue("segment", activity.listenCount)), null);
    }
    @Override public final void onEvent(final int eventType, final Bundle params) {}
}
