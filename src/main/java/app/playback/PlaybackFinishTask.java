/*
 * Waits on a worker thread until the current streaming AudioTrack has played every frame written
 * so far, polling its head position every 20 ms. It then stops the track and posts a UriReadTask
 * to the main handler with the generation, utterance id and result. The wait ends early when the
 * track is null, a newer utterance changes the generation, or the deadline passes.
 */
package app.playback;

import J2.r_2;

import ai.beldalio.app.MainActivity;

import android.media.AudioTrack;
import android.os.SystemClock;

import app.voice.UriReadTask;

/** kind 1: on the worker, waits until the streaming track has played what was written, then ends it. */
public final class PlaybackFinishTask implements Runnable {
    public final int generation;
    public final int kind;
    public final MainActivity activity;
    public final r_2 result;

    public PlaybackFinishTask(int generation, int kind, MainActivity activity, r_2 result) {
        this.generation = generation;
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // Only a default branch exists, so kind does not change what runs.
        switch (this.kind) {
            default:
                MainActivity activity = this.activity;
                // The track is read once, so a track swapped in later is not the one polled.
                AudioTrack track = activity.currentTrack;
                // The wait is capped at 60 s like the one-shot playback's.
                long deadline = SystemClock.elapsedRealtime() + 60_000L;
                // An interrupted sleep ends the wait early, and the track is still stopped below.
                try {
                    while (track != null && generation == activity.utteranceGeneration
                            && track.getPlaybackHeadPosition() < activity.framesWritten
                            && SystemClock.elapsedRealtime() < deadline) {
                        Thread.sleep(20);
                    }
                } catch (Exception ignored) {
                }
                // Read before stopAudioTrack runs, so the id posted is the one current when the
                // wait ended.
                Integer utteranceId = activity.currentUtteranceId;
                activity.stopAudioTrack(true);
                activity.mainHandler.post(new UriReadTask(generation, activity, utteranceId, result));
                return;
        }
    }
}
