/*
 * Runs one of three actions on a MainActivity chosen by kind: barge-in handling, a guarded start
 * of recognition, or stopping the audio track.
 */
package app.voice;

import ai.beldalio.app.MainActivity;

/** 把「回主线程做宿主事」的零参无返回 lambda（打断 / 启动识别 / 停止播放）包成常规类。 */
public final class ActivityAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.handleBargeIn();
                return;
            case 1:
                // Recognition starts only while listening and when neither a recognizer run nor
                // PCM streaming is already active; otherwise the call does nothing.
                if (this.activity.listening && !this.activity.recognizerBusy && !this.activity.pcmStreaming) {
                    this.activity.startRecognition();
                    return;
                }
                return;
            default:
                this.activity.stopAudioTrack(false);
                return;
        }
    }
}
