/*
 * Handles the result of a microphone permission request for MainActivity. A denial reports
 * MIC_DENIED. When permission is granted, startRecording picks between two paths. One opens a
 * VOICE_COMMUNICATION AudioRecord with echo cancellation, noise suppression and a daemon reader
 * thread; the other starts the activity's recognizer. The recorder, effect list and pcmStreaming
 * flag are written onto the activity, and each branch ends with one call on the callback.
 */
package app.voice;

import J2.r_2;

import actions.DeferredAction;

import ai.beldalio.app.MainActivity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** 麦克风权限结果回调：拒绝回 MIC_DENIED；PCM 模式起录音 + AEC/降噪 + 读线程；否则启动识别。 */
public final class MicPermissionCallback implements Function1 {
    public final r_2 callback;
    /**
     * Selects the language of the failure messages: the Chinese text when true, the English text
     * otherwise.
     */
    public final boolean rationaleNeeded;
    public final boolean startRecording;
    public final MainActivity activity;

    public MicPermissionCallback(r_2 result, boolean rationaleNeeded, boolean startRecording, MainActivity mainActivity) {
        this.callback = result;
        this.rationaleNeeded = rationaleNeeded;
        this.startRecording = startRecording;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean granted = (Boolean) obj;
        r_2 result = this.callback;
        boolean rationaleNeeded = this.rationaleNeeded;
        if (!granted) {
            result.a("MIC_DENIED", rationaleNeeded
                    ? "未获得麦克风权限：请在系统设置中允许 Vela 使用麦克风"
                    : "Microphone permission denied. Allow microphone access in System Settings.", null);
            return Unit.INSTANCE;
        }
        boolean startRecording = this.startRecording;
        MainActivity mainActivity = this.activity;
        if (startRecording) {
            // Effects left from an earlier session are released before new ones are created.
            mainActivity.releaseAudioEffects();
            int minBufferSize = AudioRecord.getMinBufferSize(mainActivity.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            boolean started = false;
            // getMinBufferSize returns a negative error code for unsupported parameters, in which
            // case started stays false and no recorder is made.
            if (minBufferSize > 0) {
                AudioRecord audioRecord = null;
                try {
                    // The buffer is twice the minimum; a constructor failure leaves null.
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mainActivity.sampleRate,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
                } catch (Exception e) {
                }
                if (audioRecord != null) {
                    // Any other state releases the recorder at once.
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        audioRecord.release();
                    } else {
                        mainActivity.recorder = audioRecord;
                        List stopWords = VoiceUtils.STOP_WORDS;
                        int audioSessionId = audioRecord.getAudioSessionId();
                        List arrayList = new ArrayList();
                        // A session id of zero or less cannot carry effects, so the list stays
                        // empty.
                        if (audioSessionId <= 0) {
                            arrayList = CollectionsKt.emptyList();
                        } else {
                            // Each effect is tried on its own, so a failure creating echo
                            // cancellation still lets noise suppression be attached.
                            try {
                                if (AcousticEchoCanceler.isAvailable()) {
                                    AudioEffect aec = AcousticEchoCanceler.create(audioSessionId);
                                    if (aec != null) {
                                        aec.setEnabled(true);
                                        arrayList.add(aec);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            try {
                                if (NoiseSuppressor.isAvailable()) {
                                    AudioEffect ns = NoiseSuppressor.create(audioSessionId);
                                    if (ns != null) {
                                        ns.setEnabled(true);
                                        arrayList.add(ns);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        mainActivity.audioEffects = arrayList;
                        // pcmStreaming is set before recording starts, which makes
                        // ActivityAction's kind 1 skip starting recognition from then on.
                        mainActivity.pcmStreaming = true;
                        boolean recording;
                        try {
                            audioRecord.startRecording();
                            recording = true;
                        } catch (Exception e) {
                            // On a failed start the effects are released and started stays false.
                            mainActivity.releaseAudioEffects();
                            recording = false;
                        }
                        if (recording) {
                            // The reader runs as a daemon thread so it does not keep the JVM
                            // alive; it receives the activity and the recorder.
                            Thread thread = new Thread(new DeferredAction(20, mainActivity, audioRecord));
                            thread.setDaemon(true);
                            thread.start();
                            started = true;
                        }
                    }
                }
            }
            // The callback receives whether recording actually began, including false when buffer
            // or recorder setup failed.
            result.d(Boolean.valueOf(started));
        } else if (!mainActivity.startRecognition()) {
            // When startRecognition returns false, the activity's methodChannel, if set, is
            // notified before the error goes to the callback.
            K2.i_2 channel = mainActivity.methodChannel;
            if (channel != null) {
                channel.a("onSpeechRecognitionUnavailable", null, null);
            }
            result.a("SPEECH_UNAVAILABLE", rationaleNeeded
                    ? "当前系统缺少本地语音识别服务，可在设置中绑定模型网关或使用百炼语音通道"
                    : "On-device speech recognition is unavailable on this device.", null);
        } else {
            result.d(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
