package actions;

import J2.r_2;

import ai.beldalio.app.MainActivity;

import android.media.AudioRecord;
import android.util.Base64;

import app.voice.ActivityAction;
import app.voice.DocumentMeta;
import app.voice.PcmChunkNotifier;

import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

/**
 * Deferred work; kind picks the branch and the types of first and second. 17: a document over the
 * limit; 18: a failed read; 19: speech completed; 20: the microphone read loop.
 */
public final class DeferredAction implements Runnable {
    /** At most this many chunks (about 2 s) are held back while output is audible; the oldest go first. */
    private static final int MAX_HELD_CHUNKS = 100;

    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                DocumentMeta meta = (DocumentMeta) second;
                ((r_2) first).a("file_too_large", "The file is " + meta.size + " bytes, over the limit.", null);
                return;
            case 18:
                Exception error = (Exception) second;
                String message = error.getMessage();
                ((r_2) first).a("read_failed", message == null ? error.toString() : message, null);
                return;
            case 19:
                MainActivity.notifySpeakCompleted((MainActivity) first, (Integer) second);
                return;
            default:
                readMicrophone((MainActivity) first, (AudioRecord) second);
                return;
        }
    }

    /** Reads 16-bit mono PCM in 20 ms chunks until recording stops or another recorder takes over. */
    private static void readMicrophone(MainActivity activity, AudioRecord recorder) {
        activity.recording = true;
        byte[] buffer = new byte[Math.max(1, activity.sampleRate / 50) * 2];
        ArrayDeque held = activity.pcmBuffer;
        while (activity.recording && activity.recorder == recorder) {
            int read = recorder.read(buffer, 0, buffer.length);
            if (read < 0) {
                return;
            }
            if (read < 2) {
                continue;
            }
            double sum = 0;
            int samples = read / 2;
            for (int i = 0; i < samples; i++) {
                int sample = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
                sum += (double) sample * sample;
            }
            double level = Math.min(1.0, Math.sqrt(sum / samples) / 32768.0);
            String chunk = Base64.encodeToString(buffer, 0, samples * 2, Base64.NO_WRAP);
            if (!activity.isOutputActive()) {
                List earlier;
                synchronized (held) {
                    earlier = CollectionsKt.toList(held);
                    held.clear();
                }
                activity.mainHandler.post(new PcmChunkNotifier(earlier, activity, level, chunk));
                continue;
            }
            // While output is audible the chunk may be an echo: it is held back until the output
            // ends or the user barges in.
            synchronized (held) {
                if (held.size() >= MAX_HELD_CHUNKS) {
                    held.removeFirst();
                }
                held.addLast(chunk);
            }
            if (activity.detectVoiceActivity(level, activity.listening)) {
                activity.bargeInPending = true;
                activity.mainHandler.post(new ActivityAction(activity, 0));
            }
        }
    }
}
