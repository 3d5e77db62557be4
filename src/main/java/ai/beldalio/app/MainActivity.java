/*
 * Hosts the app's voice features. It creates three K2.i_2 objects on the engine messenger, under
 * the voice, documents and push names, each with a ChannelDispatcher. It also owns text-to-speech,
 * the speech recognizer, the audio tracks and the recorder. Playback state is shared through
 * volatile fields: stopSpeaking and onDestroy bump utteranceGeneration, which makes older
 * completion reports stale, and suppressUntil keeps isOutputActive true for a short time after
 * output stops. detectVoiceActivity counts loud frames while output plays. handleBargeIn then
 * stops speech, restarts recognition when listening, and passes on the PCM chunks buffered in
 * pcmBuffer.
 */
package ai.beldalio.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;

import app.channels.ChannelDispatcher;
import app.documents.DocumentPickerHandler;
import app.push.NotificationHandler;
import app.voice.ActivityAction;
import app.voice.MicPermissionCallback;
import app.voice.SpeechRecognitionListener;
import app.voice.TtsProgressListener;
import app.voice.UriReadTask;
import app.voice.VoiceUtils;

import collections.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tuples.KeyValue;

import z2.c_2;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends c_2 implements TextToSpeech.OnInitListener {
   public static final int defaultZero;
   /**
    * Incremented just before each startListening call, so an attempt that throws is still counted.
    */
   public long listenCount;
   public MicPermissionCallback micPermissionCallback;
   /**
    * Cached result of the last output-device scan in detectVoiceActivity; true when a headset-type
    * output was present.
    */
   public volatile boolean externalAudioRoute;
   /**
    * elapsedRealtime of that scan; no new scan runs until 1000 ms have passed since it.
    */
   public volatile long lastRouteCheckTime;
   public K2.i_2 methodChannel;
   public NotificationHandler notificationHandler;
   public DocumentPickerHandler filePicker;
   public SpeechRecognizer recognizer;
   public TextToSpeech tts;
   public volatile boolean ttsReady;
   /**
    * Track that stopSpeaking and onDestroy pause and flush. Its presence alone makes
    * isOutputActive true, and volatile makes writes from one thread visible to others.
    */
   public volatile AudioTrack activeTrack;
   /**
    * Track handled by stopAudioTrack, which stops and releases it and resets trackSampleRate,
    * framesWritten and currentUtteranceId along with it.
    */
   public AudioTrack currentTrack;
   public int trackSampleRate;
   public int framesWritten;
   public Integer currentUtteranceId;
   /**
    * Bumped by stopSpeaking and onDestroy; notifySpeakCompletedIfCurrent drops any completion that
    * carries an older value.
    */
   public volatile int utteranceGeneration;
   /**
    * elapsedRealtime deadline before which isOutputActive stays true; 0 means there is no window.
    */
   public volatile long suppressUntil;
   /**
    * Start of the detection window, set only while it is 0; frames in the first 80 or 280 ms after
    * it are ignored.
    */
   public volatile long speechStartTime;
   /**
    * Net count of loud frames. A loud frame adds one, a quiet frame takes one away, and a hit, a
    * closed gate or stopSpeaking resets it to 0.
    */
   public volatile int speechFrameCount;
   public volatile boolean bargeInPending;
   public volatile boolean pcmStreaming;
   public AudioRecord recorder;
   public boolean recording;
   public boolean listening;
   public boolean recognizerBusy;
   /**
    * Buffered PCM chunks, locked on the deque itself together with writes to pcmStreaming.
    * handleBargeIn drains it and stopSpeaking clears it when bargeIn is false.
    */
   public final ArrayDeque pcmBuffer = new ArrayDeque(0);
   public int sampleRate = 24000;
   /**
    * Single thread, so the tasks queued here, such as the one stopSpeaking posts, run one after
    * another; onDestroy shuts it down.
    */
   public final ExecutorService worker = Executors.newSingleThreadExecutor();
   /**
    * Declared as Object but read as a List of AudioEffect by releaseAudioEffects.
    */
   public Object audioEffects = CollectionsKt.emptyList();
   public String language = VoiceUtils.normalizeLanguageTag(null);
   public String partialText = "";
   /**
    * Posted on mainHandler; startRecognition and onDestroy remove it before anything else runs.
    */
   public final ActivityAction timeoutRunnable = new ActivityAction(this, 1);
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   static {
      defaultZero = 0;
   }

   /**
    * A null utteranceId becomes -1, so the map always carries an id. Nothing is passed on while
    * methodChannel is still null.
    */
   public static void notifySpeakCompleted(MainActivity activity, Integer utteranceId) {
      K2.i_2 channel = activity.methodChannel;
      if (channel != null) {
         Integer id = utteranceId != null ? utteranceId.intValue() : -1;
         channel.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", id)), null);
      }
   }

   public static void notifySpeakCompletedIfCurrent(int generation, MainActivity activity, Integer utteranceId, J2.r_2 result) {
      // Only report completion if no newer utterance has started meanwhile
      if (generation == activity.utteranceGeneration && utteranceId != null) {
         K2.i_2 channel = activity.methodChannel;
         if (channel != null) {
            channel.a("onSpeakCompleted", Maps.mapOf(new KeyValue("utteranceId", utteranceId)), null);
         }
      }
      // result.d(null) runs on every path, including a stale generation or a null id.
      result.d(null);
   }

   /**
    * True while a track is active, TTS is speaking, or the clock is before suppressUntil. For
    * example, stopAudioTrack(true) at t=1000 keeps it true until t=1350 even with both outputs
    * idle.
    */
   public final boolean isOutputActive() {
      if (activeTrack == null) {
         TextToSpeech tts = this.tts;
         if ((tts == null || !tts.isSpeaking()) && SystemClock.elapsedRealtime() >= suppressUntil) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      DocumentPickerHandler picker = this.filePicker;
      // Only request code 4219 with a picker present is handled here; any other code, or a null
      // picker, goes to super.
      if (picker != null && requestCode == 4219) {
         J2.r_2 result = (J2.r_2) picker.pendingResult;
         // Cleared before use, so a second result for the same request finds null and returns
         // early.
         picker.pendingResult = null;
         if (result == null) {
            return;
         }
         Uri data;
         // A cancelled pick or an empty intent replies null.
         if (resultCode == RESULT_OK && intent != null) {
            data = intent.getData();
         } else {
            data = null;
         }
         if (data == null) {
            result.d(null);
            return;
         }
         // The read runs on the picker's executor, off this thread, with the picker's byte cap and
         // the same result object.
         int maxBytes = picker.maxBytes;
         ((ExecutorService) picker.executor).execute(new UriReadTask(picker, data, maxBytes, result));
         return;
      }
      super.onActivityResult(requestCode, resultCode, intent);
   }

   @Override
   public final void configureFlutterEngine(K2.Messenger messenger) {
      // The handlers are built before the channels so each dispatcher is given a non-null target.
      filePicker = new DocumentPickerHandler(this);
      notificationHandler = new NotificationHandler(this);
      // Only this K2.i_2 is kept in a field, because the event methods below use it; the other two
      // are not stored.
      methodChannel = new K2.i_2(messenger, "ai.beldalio.app/voice");
      methodChannel.setMethodCallHandler(new ChannelDispatcher(12, this));
      new K2.i_2(messenger, "ai.beldalio.app/documents").setMethodCallHandler(new ChannelDispatcher(10, filePicker));
      new K2.i_2(messenger, "ai.beldalio.app/push").setMethodCallHandler(new ChannelDispatcher(11, notificationHandler));
      // Created last, with this activity as the listener; ttsReady stays false until onInit
      // reports success.
      tts = new TextToSpeech(this, this);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // notificationHandler is null until configureFlutterEngine has run; until then the launch
      // intent is skipped here.
      NotificationHandler handler = this.notificationHandler;
      if (handler != null) {
         handler.processIntent(getIntent());
      }
   }

   @Override
   public final void onDestroy() {
      // Teardown order is pending picker work, listening and its timeout, audio mode, capture,
      // playback, the worker, the recognizer, then TTS. Each release that can throw has its own
      // try, so one failure does not skip the rest.
      DocumentPickerHandler picker = this.filePicker;
      if (picker != null) {
         picker.pendingResult = null;
         ((ExecutorService) picker.executor).shutdownNow();
      }
      listening = false;
      mainHandler.removeCallbacks(timeoutRunnable);
      VoiceUtils.setCommunicationMode(this, false);
      releaseAudioEffects();
      // Bumping the generation makes in-flight completions stale, so notifySpeakCompletedIfCurrent
      // sends no event for them.
      utteranceGeneration++;
      // Set to null before pausing, so readers of activeTrack stop treating it as playing.
      AudioTrack track = this.activeTrack;
      this.activeTrack = null;
      if (track != null) {
         try {
            track.pause();
            track.flush();
         } catch (Exception e) {}
      }
      // shutdownNow interrupts the worker, and queued tasks that have not started never run.
      worker.shutdownNow();
      try {
         SpeechRecognizer recognizer = this.recognizer;
         if (recognizer != null) {
            recognizer.destroy();
         }
      } catch (Exception e) {}
      try {
         TextToSpeech tts = this.tts;
         if (tts != null) {
            tts.shutdown();
         }
      } catch (Exception e) {}
      super.onDestroy();
   }

   @Override
   public final void onInit(int status) {
      // Any other status leaves ttsReady false.
      if (status == TextToSpeech.SUCCESS) {
         // Set before the language is applied, so a throwing setLanguage still leaves ttsReady
         // true and still reaches the listener setup.
         ttsReady = true;
         try {
            TextToSpeech tts = this.tts;
            if (tts != null) {
               tts.setLanguage(VoiceUtils.resolveLocale("", language));
            }
         } catch (Exception e) {}
         TextToSpeech tts = this.tts;
         if (tts != null) {
            tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
         }
         return;
      }
      ttsReady = false;
   }

   @Override
   public final void onNewIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      super.onNewIntent(intent);
      // Replacing the stored intent makes later getIntent calls return this one instead of the
      // launch intent.
      setIntent(intent);
      NotificationHandler handler = this.notificationHandler;
      if (handler != null) {
         handler.processIntent(intent);
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      NotificationHandler handler = this.notificationHandler;
      // Starts true and is cleared by any failed check; an empty grantResults counts as denied.
      boolean granted = true;
      if (handler != null && requestCode == 4128) {
         // A grant needs the first result to be 0 (PERMISSION_GRANTED) and the handler's isReady
         // check to pass.
         if (grantResults.length == 0 || grantResults[0] != 0 || !handler.isReady()) {
            granted = false;
         }
         Function1 callback = (Function1) handler.permissionCallback;
         // Each callback is cleared before it runs, so it fires at most once per request. Code
         // 4128 is matched only while notificationHandler exists; otherwise control falls to the
         // 4127 test, which fails.
         handler.permissionCallback = null;
         if (callback != null) {
            callback.invoke(granted);
            return;
         }
      } else if (requestCode == 4127) {
         if (grantResults.length == 0 || grantResults[0] != 0) {
            granted = false;
         }
         MicPermissionCallback callback = micPermissionCallback;
         micPermissionCallback = null;
         if (callback != null) {
            callback.invoke(granted);
         }
      }
   }

   // Decides whether the captured level means the user is talking over playback
   public final boolean detectVoiceActivity(double rms, boolean forced) {
      // There are two profiles. With a headset-type output the settle time is 80 ms, the threshold
      // rms 0.3 and the target 4 net loud frames; on the device speaker, and only when forced,
      // they are 280 ms, 0.58 and 6 frames. For example, on the speaker with forced true and past
      // 280 ms, rms 0.6, 0.6, 0.2 gives counts 1, 2, 1, then five frames at 0.6 reach 6, return
      // true and reset the count.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      long sinceCheck = elapsedRealtime - lastRouteCheckTime;
      int externalRouteFrames = 4;
      boolean externalRoute;
      // The output route is re-checked at most once per second
      if (sinceCheck < 1000L) {
         externalRoute = externalAudioRoute;
      } else {
         lastRouteCheckTime = elapsedRealtime;
         // A missing service, or one that is not an AudioManager, counts as no external route.
         Object systemService = getSystemService("audio");
         AudioManager manager;
         if (systemService instanceof AudioManager) {
            manager = (AudioManager) systemService;
         } else {
            manager = null;
         }
         boolean found;
         l1: {
            if (manager != null) {
               AudioDeviceInfo[] devices = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
               Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
               for (AudioDeviceInfo info : devices) {
                  int type = info.getType();
                  // Wired, Bluetooth and USB headsets or headphones
                  if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                     found = true;
                     break l1;
                  }
               }
            }
            found = false;
         }
         externalAudioRoute = found;
         externalRoute = externalAudioRoute;
      }
      // With no external route and forced false, detection is off and the count is cleared.
      if (!externalRoute && !forced) {
         speechFrameCount = 0;
         return false;
      }
      long now = SystemClock.elapsedRealtime();
      if (speechStartTime == 0L) {
         speechStartTime = now;
      }
      if (now - speechStartTime < (externalRoute ? 80L : 280L)) {
         speechFrameCount = 0;
         return false;
      }
      if (rms >= (externalRoute ? 0.3 : 0.58)) {
         speechFrameCount++;
         if (speechFrameCount >= (!externalRoute ? 6 : externalRouteFrames)) {
            speechFrameCount = 0;
            return true;
         }
      } else if (speechFrameCount > 0) {
         speechFrameCount--;
      }
      return false;
   }

   /**
    * Does nothing when there is no current track. suppress true opens the window described below;
    * false leaves suppressUntil as it was.
    */
   public final void stopAudioTrack(boolean suppress) {
      AudioTrack track = this.currentTrack;
      if (track != null) {
         this.currentTrack = null;
         trackSampleRate = 0;
         framesWritten = 0;
         currentUtteranceId = null;
         if (suppress) {
            // The 350 ms window keeps isOutputActive true so the tail of playback is not heard as a
            // barge-in.
            suppressUntil = SystemClock.elapsedRealtime() + 350L;
         }
         // Cleared only when activeTrack is this same track, so a different track set in the
         // meantime stays active.
         if (activeTrack == track) {
            activeTrack = null;
         }
         try {
            track.stop();
            track.release();
         } catch (Exception e) {}
      }
   }

   /**
    * Returns true when listening was started or the recognizer is already busy. Returns false when
    * no recognizer can be created or startListening throws.
    */
   public final boolean startRecognition() {
      // The pending timeout is cancelled even when the method then returns early because the
      // recognizer is busy.
      mainHandler.removeCallbacks(timeoutRunnable);
      boolean recognizerBusy = this.recognizerBusy;
      boolean started = true;
      if (recognizerBusy) {
         return true;
      }
      partialText = "";
      // The recognizer is created once and reused, so later calls skip this block.
      if (this.recognizer == null) {
         SpeechRecognizer recognizer;
         l1: {
            try {
               // If the platform reports recognition as available, the default recognizer is used.
               // If that check returns false or anything throws, the service query below is tried.
               if (SpeechRecognizer.isRecognitionAvailable(this)) {
                  recognizer = SpeechRecognizer.createSpeechRecognizer(this);
                  break l1;
               }
            } catch (Exception e) {}
            // Fall back to an installed recognition service, preferring known vendors
            ComponentName name;
            try {
               List<ResolveInfo> services = getPackageManager()
                     .queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
               Intrinsics.checkNotNullExpressionValue(services, "queryIntentServices(...)");
               // For example, if the query yields an unmatched package followed by two matching
               // ones, the second service in the list is chosen. With only the unmatched one, it
               // is chosen by the first-service fallback. A missing serviceInfo or package is
               // matched as an empty name, which fits no prefix.
               if (!services.isEmpty()) {
                  // Prefix order is no ranking: the first service in query order that matches any
                  // prefix wins; if none matches, the first service is used.
                  List preferredPrefixes = CollectionsKt.listOf(new String[]{"com.huawei.", "com.hihonor.", "com.iflytek.", "com.baidu.",
                        "com.google."});
                  Iterator<ResolveInfo> iterator = services.iterator();
                  Object candidate;
                  l2: while (true) {
                     if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                     }
                     candidate = iterator.next();
                     ServiceInfo serviceInfo = ((ResolveInfo) candidate).serviceInfo;
                     String packageName;
                     if (serviceInfo == null || (packageName = serviceInfo.packageName) == null) {
                        packageName = "";
                     }
                     if (preferredPrefixes.isEmpty()) {
                        continue;
                     }
                     Iterator prefixIterator = preferredPrefixes.iterator();
                     do {
                        if (!prefixIterator.hasNext()) {
                           continue l2;
                        }
                     } while (!StringsKt.startsWith(packageName, (String) prefixIterator.next(), false));
                     break;
                  }
                  ResolveInfo info = (ResolveInfo) candidate;
                  ServiceInfo serviceInfo = (info == null ? (ResolveInfo) CollectionsKt.first(services) : info).serviceInfo;
                  if (serviceInfo != null) {
                     name = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                  } else {
                     name = null;
                  }
               } else {
                  name = null;
               }
            } catch (Exception e) {
               name = null;
            }
            // A null name, from no services, no serviceInfo or a thrown query, leaves recognizer
            // null and the method returns false.
            if (name != null) {
               try {
                  recognizer = SpeechRecognizer.createSpeechRecognizer(this, name);
               } catch (Exception e) {
                  recognizer = null;
               }
            } else {
               recognizer = null;
            }
         }
         if (recognizer == null) {
            return false;
         }
         // The listener is attached once, at creation, before the recognizer is stored for reuse.
         recognizer.setRecognitionListener(new SpeechRecognitionListener(this));
         this.recognizer = recognizer;
      }
      // Asks for the free-form model, the current language tag and partial results; partialText
      // was emptied above, so no text from an earlier session remains.
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      intent.putExtra("android.speech.extra.LANGUAGE", language);
      intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
      try {
         listenCount += 1L;
         SpeechRecognizer recognizer = this.recognizer;
         if (recognizer != null) {
            recognizer.startListening(intent);
         }
      } catch (Exception e) {
         started = false;
      }
      return started;
   }

   /**
    * bargeIn true keeps pcmBuffer and bargeInPending for handleBargeIn. immediate true sets
    * suppressUntil to 0, so no suppress window remains.
    */
   public final void stopSpeaking(boolean bargeIn, boolean immediate) {
      int wasSpeaking;
      // Recorded before anything is stopped, because stopping would hide whether output was
      // playing.
      if (this.activeTrack == null) {
         TextToSpeech tts = this.tts;
         if (tts == null || !tts.isSpeaking()) {
            wasSpeaking = 0;
         } else {
            wasSpeaking = 1;
         }
      } else {
         wasSpeaking = 1;
      }
      // Bumped before TTS is stopped, so completions from the stopped utterance are already stale.
      utteranceGeneration++;
      speechFrameCount = 0;
      if (!bargeIn) {
         bargeInPending = false;
         synchronized (pcmBuffer) {
            pcmStreaming = false;
            pcmBuffer.clear();
         }
      }
      // Suppress window rules: immediate gives 0. A barge-in with nothing playing and a nonzero
      // deadline keeps that deadline. Any other barge-in gives now + 60, and a normal stop gives
      // now + 350. For example, at t=5000 a normal stop sets 5350, and a barge-in while speaking
      // sets 5060.
      long elapsedRealtime = SystemClock.elapsedRealtime();
      long until = 0L;
      if (!immediate) {
         long delay;
         if (bargeIn) {
            if (wasSpeaking == 0 && suppressUntil != 0L) {
               until = suppressUntil;
            } else {
               delay = 60L;
               until = elapsedRealtime + delay;
            }
         } else {
            delay = 350L;
            until = elapsedRealtime + delay;
         }
      }
      suppressUntil = until;
      try {
         TextToSpeech tts = this.tts;
         if (tts != null) {
            tts.stop();
         }
      } catch (Exception e) {}
      // Same swap-to-null-then-pause as in onDestroy.
      AudioTrack track = this.activeTrack;
      this.activeTrack = null;
      if (track != null) {
         try {
            track.pause();
            track.flush();
         } catch (Exception e) {}
      }
      try {
         // Posted to the single worker; a rejection after onDestroy has shut it down is caught and
         // ignored.
         worker.execute(new ActivityAction(this, 2));
      } catch (Exception e) {}
   }

   public final void releaseAudioEffects() {
      // recording is cleared first, so a later handleBargeIn no longer forwards buffered chunks.
      recording = false;
      Object audioEffects = this.audioEffects;
      // Swapped out before releasing, so a second call finds the empty list and releases nothing
      // twice.
      this.audioEffects = CollectionsKt.emptyList();
      for (Iterator iterator = ((List) audioEffects).iterator(); iterator.hasNext();) {
         AudioEffect effect = (AudioEffect) iterator.next();
         try {
            effect.release();
         } catch (Exception e) {}
      }
      AudioRecord recorder = this.recorder;
      // Set to null before stopping, so a repeat call does nothing. stop has its own try, so
      // release is still reached when stop throws.
      this.recorder = null;
      if (recorder != null) {
         try {
            recorder.stop();
         } catch (Exception e) {}
      }
      if (recorder != null) {
         recorder.release();
      }
   }

   /**
    * Acts only when a barge-in was flagged or output is still active, including the suppress
    * window; otherwise it returns without effect.
    */
   public final void handleBargeIn() {
      if (bargeInPending || isOutputActive()) {
         bargeInPending = false;
         // Called with bargeIn true so pcmBuffer survives to be drained below. Its short suppress
         // window keeps isOutputActive true for a moment.
         stopSpeaking(true, false);
         partialText = "";
         // Recognition restarts only in listening mode and when neither raw recording nor the
         // recognizer is in use.
         if (listening && !recording && !recognizerBusy) {
            startRecognition();
         }
         K2.i_2 channel = methodChannel;
         if (channel != null) {
            channel.a("onUserBargeIn", null, null);
         }
         List chunks;
         synchronized (pcmBuffer) {
            // The flag is set and the buffer copied and cleared under the same lock that
            // stopSpeaking takes, so a concurrent stop cannot clear the buffer between these
            // steps.
            pcmStreaming = true;
            chunks = CollectionsKt.toList(pcmBuffer);
            pcmBuffer.clear();
         }
         // Forward audio that was buffered before the barge-in was detected
         if (recording) {
            // Each chunk is read as a String and passed on in buffer order; when not recording,
            // the copied chunks are dropped.
            for (String chunk : (List<String>) chunks) {
               K2.i_2 chunkChannel = methodChannel;
               if (chunkChannel != null) {
                  chunkChannel.a("onPcmAudioChunk", chunk, null);
               }
            }
         }
      }
   }
}
