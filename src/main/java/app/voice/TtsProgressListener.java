/*
 * Turns TTS progress events into SpeakCompletedNotifier runs on the UI thread, passing the
 * utterance id decoded and parsed as an integer, or -1 when it is null or unparseable.
 */
package app.voice;

import ai.beldalio.app.MainActivity;

import android.os.SystemClock;
import android.speech.tts.UtteranceProgressListener;

import text.Strings;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final MainActivity activity;

    public TtsProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(final String utteranceId) {
    }

    @Override
    public final void onDone(final String utteranceId) {
        // Only completion extends suppressUntil by 350 ms; onError passes 2 instead of 3 and
        // leaves suppressUntil unchanged.
        activity.suppressUntil = SystemClock.elapsedRealtime() + 350;
        final Integer parsed = utteranceId != null ? Strings.parseInt(Strings.decodeKey(utteranceId)) : null;
        final int id = parsed != null ? parsed : -1;
        activity.runOnUiThread(new SpeakCompletedNotifier(activity, id, 3));
    }

    @Override
    public final void onError(final String utteranceId) {
        final Integer parsed = utteranceId != null ? Strings.parseInt(Strings.decodeKey(utteranceId)) : null;
        final int id = parsed != null ? parsed : -1;
        activity.runOnUiThread(new SpeakCompletedNotifier(activity, id, 2));
    }
}
