/*
 * Plays one chunk of 16-bit mono PCM on the activity's shared AudioTrack, building a new track
 * when none exists or the sample rate changed. State lives on MainActivity: utteranceGeneration
 * gates stale chunks, currentTrack and trackSampleRate describe the live track, and framesWritten
 * counts frames sent to it.
 */
package app.voice;

import ai.beldalio.app.MainActivity;

import android.media.AudioTrack;

/** 把 16 位 PCM 音频写入 AudioTrack（按需创建）：跳过已被打断的旧音频，并累计写入帧数。 */
public final class AudioPlaybackTask implements Runnable {
    public final int generation;
    public final int sampleRate;
    public final MainActivity activity;
    public final Integer utteranceId;
    public final byte[] audio;

    public AudioPlaybackTask(int generation, MainActivity mainActivity, int sampleRate, Integer utteranceId, byte[] audio) {
        this.generation = generation;
        this.activity = mainActivity;
        this.sampleRate = sampleRate;
        this.utteranceId = utteranceId;
        this.audio = audio;
    }

    @Override
    public final void run() {
        // The generation was captured when the chunk was queued; after any change the chunk is
        // dropped.
        int generation = this.generation;
        MainActivity activity = this.activity;
        int rate = this.sampleRate;
        Integer utterance = this.utteranceId;
        byte[] audio = this.audio;
        if (generation != activity.utteranceGeneration) {
            return;
        }
        AudioTrack audioTrack = activity.currentTrack;
        // A track built for another sample rate is rebuilt.
        if (audioTrack == null || activity.trackSampleRate != rate) {
            // The old track is stopped before its replacement is built, and framesWritten restarts
            // at zero because the count belongs to the new track.
            activity.stopAudioTrack(true);
            audioTrack = VoiceUtils.createAudioTrack(rate);
            if (audioTrack == null) {
                return;
            }
            activity.currentTrack = audioTrack;
            activity.trackSampleRate = rate;
            activity.framesWritten = 0;
            activity.activeTrack = audioTrack;
            try {
                audioTrack.play();
            } catch (Exception e) {
                // If play fails, the new track is torn down and this chunk is dropped.
                activity.stopAudioTrack(true);
                return;
            }
        }
        if (utterance != null) {
            activity.currentUtteranceId = utterance;
        }
        int offset = 0;
        while (true) {
            if (offset >= audio.length) {
                break;
            }
            // Generation is rechecked before every write, so a barge-in during a long chunk stops
            // writing at the next write call.
            if (generation == activity.utteranceGeneration) {
                try {
                    int written = audioTrack.write(audio, offset, audio.length - offset);
                    if (written > 0) {
                        offset += written;
                    } else {
                        // A zero or negative return from write ends the loop, and the remaining
                        // bytes are not played.
                        break;
                    }
                } catch (Exception e) {
                    break;
                }
            } else {
                break;
            }
        }
        // Two bytes make one mono 16-bit frame: a 3200-byte chunk fully written adds 1600 frames,
        // while a partial write counts only the bytes accepted.
        activity.framesWritten = (offset / 2) + activity.framesWritten;
    }
}
