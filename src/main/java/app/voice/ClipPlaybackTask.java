/*
 * Plays one buffered clip on the calling thread, tied to the utterance generation captured at
 * creation. A change to activity.utteranceGeneration stops writing and waiting early. In finally
 * the track is always stopped and released and suppression extended, and the follow-up action is
 * posted only if the generation is still current.
 */
package app.voice;

import actions.DeferredAction;

import ai.beldalio.app.MainActivity;

import android.media.AudioTrack;
import android.os.SystemClock;

/** Writes audio to an AudioTrack and waits until it has been played. */
public final class ClipPlaybackTask implements Runnable {
    public final MainActivity activity;
    public final int capturedUtteranceGeneration;
    public final AudioTrack audioTrack;
    public final byte[] audioData;
    public final Integer pendingSpeakSessionId;

    public ClipPlaybackTask(
            MainActivity activity,
            int capturedUtteranceGeneration,
            AudioTrack audioTrack,
            byte[] audioData,
            Integer pendingSpeakSessionId) {
        super();
        this.activity = activity;
        this.capturedUtteranceGeneration = capturedUtteranceGeneration;
        this.audioTrack = audioTrack;
        this.audioData = audioData;
        this.pendingSpeakSessionId = pendingSpeakSessionId;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        final int capturedUtteranceGeneration = this.capturedUtteranceGeneration;
        final AudioTrack audioTrack = this.audioTrack;
        final byte[] audioData = this.audioData;
        final Integer pendingSpeakSessionId = this.pendingSpeakSessionId;
        // Stops any track already playing first; if the generation check then returns early,
        // finally still releases this track without posting the follow-up.
        activity.stopAudioTrack(true);
        try {
            // Re-check generation before committing as activeTrack.
            if (capturedUtteranceGeneration != activity.utteranceGeneration) return;
            activity.activeTrack = audioTrack;
            audioTrack.play();

            int offset = 0;
            while (offset < audioData.length && capturedUtteranceGeneration == activity.utteranceGeneration) {
                final int written = audioTrack.write(audioData, offset, audioData.length - offset);
                // AudioTrack.write returns zero or a negative error code when nothing more can be
                // written, so the loop stops instead of spinning.
                if (written <= 0) break;
                offset += written;
            }
            // Frames count as two bytes each, so 48,000 bytes waits for the playback head to reach
            // 24,000, polling every 20 ms until then, a generation change, or 60 seconds.
            final int totalFrames = audioData.length / 2;
            final long deadline = SystemClock.elapsedRealtime() + 60_000L;
            while (capturedUtteranceGeneration == activity.utteranceGeneration
                    && audioTrack.getPlaybackHeadPosition() < totalFrames
                    && SystemClock.elapsedRealtime() < deadline) {
                Thread.sleep(20);
            }
        } catch (final Exception ignored) {
        } finally {
            activity.suppressUntil = SystemClock.elapsedRealtime() + 350;
            // Only clear activeTrack if it still points to this track, since a newer task may
            // already have replaced it.
            if (activity.activeTrack == audioTrack) activity.activeTrack = null;
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (final Exception ignored) {
            }
            if (capturedUtteranceGeneration == activity.utteranceGeneration) {
                activity.mainHandler.post(new DeferredAction(19, activity, pendingSpeakSessionId));
            }
        }
    }
}
