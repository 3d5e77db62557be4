/*
 * Sends, through the activity's methodChannel, one onPcmAudioChunk event per item of texts, then
 * onVolumeChanged with the volume, then onPcmAudioChunk with finalChunk.
 */
package app.voice;

import ai.beldalio.app.MainActivity;

import java.util.Iterator;
import java.util.List;

/** 依次推送各段 `onPcmAudioChunk`、`onVolumeChanged` 与末段 `onPcmAudioChunk` 事件。 */
public final class PcmChunkNotifier implements Runnable {
    public final List texts;
    public final MainActivity activity;
    public final double volume;
    public final String finalChunk;

    public PcmChunkNotifier(List texts, MainActivity mainActivity, double volume, String finalChunk) {
        this.texts = texts;
        this.activity = mainActivity;
        this.volume = volume;
        this.finalChunk = finalChunk;
    }

    @Override
    public final void run() {
        // The channel is read again before every send, and a null channel skips that event without
        // error; an empty list still yields the volume and final events.
        Iterator it = this.texts.iterator();
        Object next = null;
        while (it.hasNext()) {
            next = it.next();
            K2.i_2 channel = this.activity.methodChannel;
            if (channel != null) {
                channel.a("onPcmAudioChunk", next, null);
            }
        }
        K2.i_2 volumeChannel = this.activity.methodChannel;
        if (volumeChannel != null) {
            volumeChannel.a("onVolumeChanged", Double.valueOf(this.volume), null);
        }
        K2.i_2 finalChannel = this.activity.methodChannel;
        if (finalChannel != null) {
            finalChannel.a("onPcmAudioChunk", this.finalChunk, null);
        }
    }
}
