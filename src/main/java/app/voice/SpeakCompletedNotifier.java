/*
 * Sends an onSpeakCompleted event, with a map holding the single entry utteranceId, through the
 * activity's methodChannel when that channel is set.
 */
package app.voice;

import ai.beldalio.app.MainActivity;

import collections.Maps;

import tuples.KeyValue;

/** 推送 `onSpeakCompleted(utteranceId)` 事件。 */
public final class SpeakCompletedNotifier implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * The id is boxed into an Integer for the map, so the event value is always a number.
     */
    public final int utteranceId;

    public SpeakCompletedNotifier(MainActivity mainActivity, int utteranceId, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.utteranceId = utteranceId;
    }

    @Override
    public final void run() {
        // All four branches run the same code, so kind does not change the event; any kind value,
        // including ones above 2, sends the same map.
        switch (this.kind) {
            case 0:
                K2.i_2 channel = this.activity.methodChannel;
                if (channel != null) {
                    // When the channel is null the event is dropped, and this class does not retry
                    // it.
                    channel.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", Integer.valueOf(this.utteranceId))), null);
                    return;
                }
                return;
            case 1:
                K2.i_2 channel1 = this.activity.methodChannel;
                if (channel1 != null) {
                    channel1.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", Integer.valueOf(this.utteranceId))), null);
                    return;
                }
                return;
            case 2:
                K2.i_2 channel2 = this.activity.methodChannel;
                if (channel2 != null) {
                    channel2.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", Integer.valueOf(this.utteranceId))), null);
                    return;
                }
                return;
            default:
                K2.i_2 channel3 = this.activity.methodChannel;
                if (channel3 != null) {
                    channel3.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", Integer.valueOf(this.utteranceId))), null);
                    return;
                }
                return;
        }
    }
}
