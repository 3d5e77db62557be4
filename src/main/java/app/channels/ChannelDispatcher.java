/*
 * Routes callbacks from many interfaces to one stored target object, with the int kind chosen at
 * construction deciding how that target is cast and what is done with it. The main paths are
 * image-reader callbacks that keep or discard captured frames, completer hooks that tie a future
 * to other work, barcode scanning of camera frames through ML Kit, and method-call handlers for
 * document picking and sharing, local notifications, and voice input and output. The instance
 * itself holds no mutable state; shared state lives in the target objects, such as the activity's
 * listening flags and utterance generation or the handler's pending result. In processImage a new
 * kind-18 instance becomes the scan task's success listener, and every exit path must release the
 * frame.
 */
package app.channels;

import F.A_2;
import F.B0_2;
import F.d0_2;
import F.j0_2;
import F.o0_2;
import F.x0_2;

import I1.P4;
import I1.o4;
import I1.r6;

import ai.beldalio.app.MainActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import app.compat.NotificationChannels;
import app.documents.DocumentPickerHandler;
import app.playback.PlaybackFinishTask;
import app.push.NotificationHandler;
import app.push.RegisterPermissionCallback;
import app.voice.AudioPlaybackTask;
import app.voice.ClipPlaybackTask;
import app.voice.MicPermissionCallback;
import app.voice.ResultCallbackAdapter;
import app.voice.ShareFileTask;
import app.voice.SpeakCompletedNotifier;
import app.voice.VoiceUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves every interface listed here, so a single instance can stand for any of them.
 * Methods that never read kind (apply, c, onComplete, onFailure, setZoom, applyVoid) assume the
 * target has the one type they cast to. A target of the wrong type for the chosen kind fails with
 * ClassCastException only when the callback first runs.
 */
public final class ChannelDispatcher implements e0.j_2, L.h0_2, K2.c_2, K2.n_2, Q.a_2, n.a_2, OnSuccessListener, OnFailureListener, OnCompleteListener, ZoomSuggestionOptions.ZoomCallback {
    /**
     * Selects the switch branch in the kind-dependent callbacks. Any value not named in a given
     * switch falls to that switch's default branch, so the same number can mean different things
     * in different methods.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. It is final and set only in the constructor.
     */
    public final Object target;

    /**
     * Neither argument is checked here; a mismatch between kind and target type shows up at the
     * first callback.
     */
    public ChannelDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 18 is the instance processImage builds around a v2.n_2 scan-complete handler, so a
        // successful ML Kit scan result reaches its g. Every other kind is treated as wrapping a
        // v2.l_2.
        switch (this.kind) {
            case 18:
                ((v2.n_2) this.target).g(obj);
                return;
            default:
                ((v2.l_2) this.target).g(obj);
                return;
        }
    }

    @Override
    public final Q1.a_2 apply(Object obj) {
        // Ignores kind: the target is invoked as a one-argument function and its return value is
        // cast to Q1.a_2.
        return (Q1.a_2) ((A3.c_2) this.target).invoke(obj);
    }

    @Override
    public final void b(L.i0_2 reader) {
        // kind 2 hands the reader on after counting, kind 4 drains and drops a stray image, and
        // any other kind keeps focused and converged frames in a small buffer.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                // W is raised while holding the target's U lock, before g handles the reader, so
                // other code that reads W under the same lock sees the increment.
                o0_2 counter = (o0_2) obj;
                synchronized (counter.U) {
                    counter.W++;
                }
                counter.g(reader);
                return;
            case 4:
                ((E.k_2) obj).getClass();
                try {
                    // With no request in progress, any image acquired here is logged and closed
                    // straight away so the reader's buffer slot is freed. A null image needs no
                    // closing.
                    j0_2 capturedImage2 = reader.acquireLatestImage();
                    I1.H_2.a("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = " + (capturedImage2 == null));
                    if (capturedImage2 != null) {
                        I1.b0_2.a();
                        I1.H_2.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + capturedImage2);
                        capturedImage2.close();
                        return;
                    }
                    return;
                } catch (IllegalStateException unused2) {
                    return;
                }
            default:
                // Default branch: the holder's c node owns a deque V, guarded by lock W, that
                // buffers frames for later use.
                q.T_2 holder = (q.T_2) obj;
                Intrinsics.checkNotNullParameter(reader, "reader");
                try {
                    j0_2 capturedImage = reader.acquireLatestImage();
                    if (capturedImage != null) {
                        E.k_2 node = holder.c;
                        node.getClass();
                        d0_2 imageInfoF = capturedImage.f();
                        // Capture metadata is read only when the image info is an R.b_2. Any other
                        // info leaves it null, and the frame then falls through to the close
                        // below.
                        L.v_2 metadata = imageInfoF instanceof R.b_2 ? ((R.b_2) imageInfoF).a : null;
                        boolean z = metadata != null;
                        L.r_2 converged = L.r_2.CONVERGED;
                        if (z) {
                            // Only frames with settled focus and exposure are kept in the ring buffer
                            if ((metadata.f() == L.s_2.LOCKED_FOCUSED || metadata.f() == L.s_2.PASSIVE_FOCUSED) && metadata.d() == converged && metadata.e() == L.t_2.CONVERGED) {
                                Object evicted = null;
                                synchronized (node.W) {
                                    // The deque is kept at no more than three frames. If it
                                    // already holds three, node.L() takes one out before the new
                                    // frame goes to the front. For example, size 3 becomes 2 after
                                    // the eviction and 3 again after addFirst.
                                    if (((ArrayDeque) node.V).size() >= 3) {
                                        evicted = node.L();
                                    }
                                    ((ArrayDeque) node.V).addFirst(capturedImage);
                                }
                                // The evicted frame is closed outside the lock so the close does
                                // not run while other threads wait on W. This happens only when
                                // node.X is set.
                                if (((Z.c_2) node.X) != null && evicted != null) {
                                    ((j0_2) evicted).close();
                                }
                                return;
                            }
                        }
                        ((Z.c_2) node.X).getClass();
                        capturedImage.close();
                    }
                    return;
                } catch (IllegalStateException unused) {
                    // The failure is logged only when I1.H_2.f() returns true; either way nothing
                    // is closed, because no image was acquired.
                    if (I1.H_2.f()) {
                        Log.e("CXCP", "Failed to acquire latest image");
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final void c(Object obj) {
        ChannelDispatcher channelDispatcher = (ChannelDispatcher) this.target;
        // handled defaults to false, so a null reply or a reply whose JSON lacks a boolean
        // "handled" is passed on to the nested target's d as not handled.
        boolean z = false;
        if (obj != null) {
            try {
                z = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((K.g) channelDispatcher.target).d(z);
    }

    @Override
    public final Object d(e0.i_2 completer) {
        // Each branch stores the completer or ties it to other work, then returns a label string
        // that describes the future.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 runs a shutdown sequence. n.f() runs first. Then, only when o.a() is true,
            // the state object from o is reset under its own lock a: b is disabled, c is cleared
            // and d is set to -1.
            case 0:
                A_2 shutdown = (A_2) obj;
                shutdown.n.f();
                if (shutdown.o.a()) {
                    x0_2 tapGestureState = (x0_2) shutdown.o.getValue();
                    Object mLock = tapGestureState.a;
                    synchronized (mLock) {
                        tapGestureState.b.disable();
                        tapGestureState.c.clear();
                        tapGestureState.d = -1;
                    }
                }
                L.O_2 cameraRepository = shutdown.a;
                Q1.a_2 listenableFutureA;
                // Under the repository lock a: if map b is empty, the stored future d is reused,
                // falling back to Q.h_2.W when d is null. Otherwise a future is made once through
                // a kind-5 instance, every device in b is moved to c and released with a
                // per-device callback, and b is cleared. A second shutdown therefore finds b empty
                // and gets the same stored future.
                synchronized (cameraRepository.a) {
                    if (cameraRepository.b.isEmpty()) {
                        listenableFutureA = cameraRepository.d;
                        if (listenableFutureA == null) {
                            listenableFutureA = Q.h_2.W;
                        }
                    } else {
                        listenableFutureA = cameraRepository.d;
                        if (listenableFutureA == null) {
                            listenableFutureA = P4.a(new ChannelDispatcher(5, cameraRepository));
                            cameraRepository.d = listenableFutureA;
                        }
                        cameraRepository.c.addAll(cameraRepository.b.values());
                        for (L.E_2 cameraDevice : (Collection<L.E_2>) cameraRepository.b.values()) {
                            cameraDevice.release().a(new A.n_2(9, cameraRepository, cameraDevice), I1.d0_2.a());
                        }
                        cameraRepository.b.clear();
                    }
                }
                // When the repository future completes, A.n_2 with kind 2 runs on the shutdown's d
                // executor with the outer completer, so this future finishes only after that step.
                listenableFutureA.a(new A.n_2(2, shutdown, completer), shutdown.d);
                return "CameraX shutdownInternal";
            case 5:
                L.O_2 cameraRepository2 = (L.O_2) obj;
                // Kind 5 is the factory used in kind 0 above; it only stores the completer in e
                // under the same lock a that guards the device maps.
                synchronized (cameraRepository2.a) {
                    cameraRepository2.e = completer;
                }
                return "CameraRepository-deinit";
            case 6:
                Q1.a_2 listenableFuture = (Q1.a_2) obj;
                // Kind 6 passes false, the target future, this completer and the executor from
                // I1.d0_2.a() to Q.f_2.e. The label shows the wrapped future's toString.
                Q.f_2.e(false, listenableFuture, completer, I1.d0_2.a());
                return "nonCancellationPropagating[" + listenableFuture + "]";
            case 8:
                V.k_2 settableFuture = (V.k_2) obj;
                // Kinds 8 and 9 only store the completer on their target (field o here, f0 for
                // kind 9), so whatever later uses that field completes the returned future.
                settableFuture.o = completer;
                return "SettableFuture hashCode: " + settableFuture.hashCode();
            case 9:
                ((V.m_2) obj).f0 = completer;
                return "SurfaceOutputImpl close future complete";
            // Kind 15 registers an A3.c_2 wrapping the completer through the target's v method.
            case 15:
                ((r3.k0_2) obj).v(new A3.c_2(6, completer));
                return "Job.asListenableFuture";
            default:
                // Any other kind starts q.B_2 through r3.y_2.p on the fetcher's g_2, passing the
                // completer so that task can complete the future.
                q.F_2 dataFetcher = (q.F_2) obj;
                r3.y_2.p(dataFetcher.g_2, null, new q.B_2(dataFetcher, completer, null), 3);
                return "FetchData for PipeCameraPresence0";
        }
    }

    public final void processImage(B0_2 image) {
        // Kind 1 forwards the frame to a nested instance. Every other kind treats the target as
        // the barcode analyzer and takes charge of closing the frame on each path.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                ((ChannelDispatcher) obj).processImage(image);
                return;
            default:
                d0_2 imageInfo = image.Y;
                v2.v_2 barcodeAnalyzer = (v2.v_2) obj;
                Image mediaImageO = image.V.o();
                // A frame with no underlying media image cannot be scanned and is closed at once.
                if (mediaImageO == null) {
                    image.close();
                    return;
                }
                // In NORMAL mode n acts as a throttle. While it is true, frames are closed unread.
                // The first frame that gets through sets n and posts A.l_2 to the main looper
                // after a delay of v milliseconds.
                if (barcodeAnalyzer.u == w2.c_2.NORMAL && barcodeAnalyzer.n) {
                    image.close();
                    return;
                }
                if (barcodeAnalyzer.u == w2.c_2.NORMAL) {
                    barcodeAnalyzer.n = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new A.l_2(22, barcodeAnalyzer), barcodeAnalyzer.v);
                }
                // objectRef holds the derived bitmap when one is made. The same holder, the
                // AtomicBoolean and the frame are passed to every v2.v_2.a cleanup call, so all
                // exit paths share one cleanup state.
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                InputImage inputImage;
                try {
                    if (barcodeAnalyzer.t) {
                        // When t is set, the frame goes through o4.a to a bitmap and r6.a derives
                        // a second bitmap. The first is recycled in finally even if r6.a throws.
                        // The InputImage then takes the derived bitmap and imageInfo.d() as its
                        // rotation in degrees.
                        Bitmap bitmapA = o4.a(image);
                        try {
                            objectRef.element = r6.a(bitmapA);
                        } finally {
                            bitmapA.recycle();
                        }
                        inputImage = InputImage.fromBitmap((Bitmap) objectRef.element, imageInfo.d());
                    } else {
                        // Otherwise the analyzer's g_2 function builds the InputImage straight
                        // from the media image and the same rotation.
                        inputImage = (InputImage) barcodeAnalyzer.g_2.invoke(mediaImageO, imageInfo.d());
                    }
                } catch (Exception e2) {
                    v2.v_2.a(atomicBoolean, objectRef, image);
                    String localizedMessage2 = e2.getLocalizedMessage();
                    barcodeAnalyzer.d.invoke(localizedMessage2 == null ? e2.toString() : localizedMessage2);
                    return;
                }
                Intrinsics.checkNotNull(inputImage);
                BarcodeScanner barcodeScanner = barcodeAnalyzer.l;
                // Without a scanner, the frame is cleaned up and no error is reported.
                if (barcodeScanner == null) {
                    v2.v_2.a(atomicBoolean, objectRef, image);
                    return;
                }
                try {
                    // Listeners run on the main thread. Success goes through a kind-18 instance to
                    // v2.n_2, failure goes to v2.o, and the complete listener, which fires after
                    // either outcome, runs the shared cleanup.
                    Task taskProcess = barcodeScanner.process(inputImage);
                    v2.n_2 scanCompleteHandler = new v2.n_2(barcodeAnalyzer, image, inputImage, atomicBoolean, objectRef);
                    ChannelDispatcher channelDispatcher = new ChannelDispatcher(18, scanCompleteHandler);
                    Task mlkitTask = taskProcess;
                    mlkitTask.getClass();
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    mlkitTask.addOnSuccessListener(executor, channelDispatcher);
                    mlkitTask.addOnFailureListener(executor, new v2.o(barcodeAnalyzer, atomicBoolean, objectRef, image));
                    mlkitTask.addOnCompleteListener(executor, task -> v2.v_2.a(atomicBoolean, objectRef, image));
                    return;
                } catch (Exception e) {
                    v2.v_2.a(atomicBoolean, objectRef, image);
                    String localizedMessage = e.getLocalizedMessage();
                    barcodeAnalyzer.d.invoke(localizedMessage == null ? e.toString() : localizedMessage);
                    return;
                }
        }
    }

    @Override
    public final void l(A.b_2 call, J2.r_2 result) throws JSONException {
        String str;
        // Kind 10 handles document picking and sharing, kind 11 handles notifications, and any
        // other kind handles the voice methods on MainActivity. Each branch answers with result.d
        // on success, result.a on error, and result.b for a name it does not handle.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                DocumentPickerHandler documentPickerHandler = (DocumentPickerHandler) obj;
                Intrinsics.checkNotNullParameter(call, "call");
                String str2 = (String) call.V;
                Object obj2 = call.W;
                if (Intrinsics.areEqual(str2, "pickDocument")) {
                    Map map = obj2 instanceof Map ? (Map) obj2 : null;
                    Object obj3 = map != null ? map.get("maxBytes") : null;
                    Number number = obj3 instanceof Number ? (Number) obj3 : null;
                    // The default limit is 15728640 bytes, which is 15 × 1024 × 1024. A value that
                    // is not a Number also gets the default, and values below 1 are raised to 1.
                    // For example, maxBytes -5 becomes 1.
                    int iIntValue = number != null ? number.intValue() : 15728640;
                    if (iIntValue < 1) {
                        iIntValue = 1;
                    }
                    // Only one pick can wait at a time. An earlier pending result is completed
                    // with null before it is replaced, so its caller is not left waiting.
                    J2.r_2 previousResult = (J2.r_2) documentPickerHandler.pendingResult;
                    if (previousResult != null) {
                        previousResult.d(null);
                    }
                    documentPickerHandler.pendingResult = result;
                    documentPickerHandler.maxBytes = iIntValue;
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    // The picker opens for a result under request code 4219. If it cannot be
                    // launched, the pending result is cleared and the caller gets
                    // "picker_unavailable" with the exception message or a fixed text.
                    try {
                        ((Activity) documentPickerHandler.activity).startActivityForResult(intent, 4219);
                    } catch (Exception e) {
                        documentPickerHandler.pendingResult = null;
                        String message = e.getMessage();
                        result.a("picker_unavailable", message == null ? "document picker unavailable" : message, null);
                    }
                } else if (Intrinsics.areEqual(str2, "shareFile")) {
                    Map map2 = obj2 instanceof Map ? (Map) obj2 : null;
                    Object obj4 = map2 != null ? map2.get("filename") : null;
                    String str3 = obj4 instanceof String ? (String) obj4 : null;
                    Object obj5 = map2 != null ? map2.get("mime") : null;
                    String str4 = obj5 instanceof String ? (String) obj5 : null;
                    // The MIME type is trimmed. A missing type becomes "", and a blank one is
                    // replaced further down.
                    String string = str4 != null ? StringsKt.trim(str4).toString() : null;
                    if (string == null) {
                        string = "";
                    }
                    Object obj6 = map2 != null ? map2.get("bytes") : null;
                    byte[] bArr = obj6 instanceof byte[] ? (byte[]) obj6 : null;
                    // Both a non-blank filename and a byte[] payload are required. Bytes sent in
                    // any other type count as missing.
                    if (str3 == null || StringsKt.isBlank(str3) || bArr == null) {
                        result.a("invalid_args", "filename and bytes are required", null);
                    } else {
                        // Keep only the last path segment of the supplied file name
                        String strAfterSlash = StringsKt.substringAfterLast(str3, '/', str3);
                        // After the part after the last '/', the part after the last backslash is
                        // taken too. For example, "dir/sub\a.txt" gives "sub\a.txt" and then
                        // "a.txt".
                        String strM = StringsKt.substringAfterLast(strAfterSlash, '\\', strAfterSlash);
                        // Carriage returns, newlines and tabs each become '_', and the result is
                        // trimmed. For example, "re\nport.pdf " becomes "re_port.pdf".
                        Pattern patternCompile = Pattern.compile("[\\r\\n\\t]");
                        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
                        String strReplaceAll = patternCompile.matcher(strM).replaceAll("_");
                        Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
                        String string2 = StringsKt.trim(strReplaceAll).toString();
                        // A name that is empty, "." or ".." after cleaning is replaced with
                        // "file.bin".
                        if (string2.length() == 0 || string2.equals(".") || string2.equals("..")) {
                            string2 = "file.bin";
                        }
                        String str5 = string2;
                        // A blank MIME type falls back to application/octet-stream. The sharing
                        // work then runs on the handler's executor, and ShareFileTask holds the
                        // result to answer later.
                        if (StringsKt.isBlank(string)) {
                            string = "application/octet-stream";
                        }
                        ((ExecutorService) documentPickerHandler.executor).execute(new ShareFileTask(documentPickerHandler, str5, bArr, string, result));
                    }
                } else {
                    // Any other method name is answered with result.b().
                    result.b();
                }
                return;
            case 11:
                NotificationHandler notificationHandler = (NotificationHandler) obj;
                Intrinsics.checkNotNullParameter(call, "call");
                // The method name is switched on directly. A null name or an unmatched one falls
                // out of the switch to result.b() below.
                Activity activity = (Activity) notificationHandler.activity;
                String str6 = (String) call.V;
                if (str6 != null) {
                    switch (str6) {
                        case "requestPermission":
                            // "requestPermission" and "register" both go through the same
                            // permission request. Only the callback differs: a plain adapter for
                            // the first, and RegisterPermissionCallback with the handler for the
                            // second.
                            notificationHandler.requestPermission(new ResultCallbackAdapter(result, 0));
                            return;
                        case "register":
                            notificationHandler.requestPermission(new RegisterPermissionCallback(1, result, notificationHandler));
                            return;
                        case "unregister":
                            // Removes the stored token from the private preferences file; apply
                            // writes in the background. The caller always gets true.
                            android.content.SharedPreferences sharedPreferences = activity.getSharedPreferences("hoxi_push_prefs", 0);
                            sharedPreferences.edit().remove("device_push_token").apply();
                            result.d(Boolean.TRUE);
                            return;
                        case "openSettings":
                            boolean z = false;
                            try {
                                Intent intent2 = new Intent();
                                // On API 26 and later, the app's notification settings screen is
                                // opened. Older versions open the app details screen instead.
                                // NEW_TASK is added for the start.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    intent2.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                } else {
                                    intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent2.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                }
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent2);
                                z = true;
                            } catch (Exception unused) {
                                // If the first launch throws, the app details screen is tried
                                // instead. The result is true when either launch succeeded, and
                                // false when both threw.
                                try {
                                    Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent3.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent3);
                                    z = true;
                                } catch (Exception unused2) {
                                }
                            }
                            result.d(Boolean.valueOf(z));
                            return;
                        case "getPermissionStatus":
                            // On API 33 and later, "granted" needs both the runtime permission and
                            // notificationsEnabled. Otherwise the answer is "denied" once
                            // permission_prompted is stored as true, and "notDetermined" before
                            // that. Below 33 only notificationsEnabled counts. For example, on API
                            // 34 with no permission and no prompt flag, the answer is
                            // "notDetermined".
                            String str7 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0 && notificationHandler.notificationsEnabled()) ? "granted" : activity.getSharedPreferences("hoxi_push_prefs", 0).getBoolean("permission_prompted", false) ? "denied" : "notDetermined" : notificationHandler.notificationsEnabled() ? "granted" : "denied";
                            result.d(str7);
                            return;
                        case "takeTap":
                            // The stored tap is handed over once and then cleared, so a second
                            // call returns null until a new tap is stored.
                            LinkedHashMap linkedHashMap = (LinkedHashMap) notificationHandler.pendingTap;
                            notificationHandler.pendingTap = null;
                            result.d(linkedHashMap);
                            return;
                        case "showLocalNotification":
                            Object obj7 = call.W;
                            Map map3 = obj7 instanceof Map ? (Map) obj7 : null;
                            // Arguments that are not a map produce false, and nothing is posted.
                            if (map3 == null) {
                                result.d(Boolean.FALSE);
                                return;
                            }
                            boolean posted = false;
                            // A notification is posted only when notifications are enabled and, on
                            // API 33 and later, the runtime permission is held. Otherwise, or when
                            // no NotificationManager is available, the caller gets false. Channels
                            // are ensured before the builder is made.
                            if (notificationHandler.notificationsEnabled() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0)) {
                                notificationHandler.ensureChannels();
                                Object systemService = activity.getSystemService("notification");
                                NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                                if (notificationManager != null) {
                                    // Argument defaults: id and category are trimmed strings or
                                    // "", title and body default to "", sound defaults to true,
                                    // badge is optional, and payload defaults to an empty map.
                                    Object obj8 = map3.get("id");
                                    String str9 = obj8 instanceof String ? (String) obj8 : null;
                                    String string3 = str9 != null ? StringsKt.trim(str9).toString() : null;
                                    if (string3 == null) {
                                        string3 = "";
                                    }
                                    Object obj9 = map3.get("title");
                                    String str10 = obj9 instanceof String ? (String) obj9 : null;
                                    if (str10 == null) {
                                        str10 = "";
                                    }
                                    Object obj10 = map3.get("body");
                                    String str11 = obj10 instanceof String ? (String) obj10 : null;
                                    if (str11 == null) {
                                        str11 = "";
                                    }
                                    Object obj11 = map3.get("category");
                                    String str12 = obj11 instanceof String ? (String) obj11 : null;
                                    String category = str12 != null ? StringsKt.trim(str12).toString() : null;
                                    if (category == null) {
                                        category = "";
                                    }
                                    Object obj12 = map3.get("sound");
                                    Boolean bool = obj12 instanceof Boolean ? (Boolean) obj12 : null;
                                    boolean zBooleanValue = bool != null ? bool.booleanValue() : true;
                                    Object obj13 = map3.get("badge");
                                    Number number2 = obj13 instanceof Number ? (Number) obj13 : null;
                                    Integer numValueOf = number2 != null ? Integer.valueOf(number2.intValue()) : null;
                                    Object obj14 = map3.get("payload");
                                    Map text = obj14 instanceof Map ? (Map) obj14 : null;
                                    if (text == null) {
                                        text = MapsKt.emptyMap();
                                    }
                                    String str8;
                                    // business and customer map to the business channel, and
                                    // approval and test map to the approvals channel. Any other
                                    // category, including "", maps to tasks. Each has a silent
                                    // variant that is used when sound is false.
                                    switch (category) {
                                        case "business":
                                        case "customer":
                                            str8 = zBooleanValue ? "hoxi_business" : "hoxi_business_silent";
                                            break;
                                        case "approval":
                                        case "test":
                                            str8 = zBooleanValue ? "hoxi_approvals" : "hoxi_approvals_silent";
                                            break;
                                        default:
                                            str8 = zBooleanValue ? "hoxi_tasks" : "hoxi_tasks_silent";
                                            break;
                                    }
                                    JSONObject jSONObject = new JSONObject();
                                    // Payload entries with a null key or a null value are skipped.
                                    // Keys are stored under their toString.
                                    for (Map.Entry entry : (Set<Map.Entry>) text.entrySet()) {
                                        Object key = entry.getKey();
                                        Object value = entry.getValue();
                                        if (key != null && (str = key.toString()) != null && value != null) {
                                            jSONObject.put(str, value);
                                        }
                                    }
                                    // Same id replaces an earlier notification; without an id a time-based one is used
                                    int iHashCode = string3.length() > 0 ? string3.hashCode() & Integer.MAX_VALUE : (int) (System.currentTimeMillis() & 2147483647L);
                                    Intent intent4 = new Intent(activity, (Class<?>) MainActivity.class);
                                    // A running MainActivity is brought forward and gets the payload
                                    // as a new intent instead of stacking a second copy.
                                    intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent4.putExtra("hoxi_push_payload", jSONObject.toString());
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // The id works both as the PendingIntent request code and as
                                    // the notification id. FLAG_UPDATE_CURRENT refreshes the
                                    // payload extra when the same id is reused. Masking clears
                                    // only the sign bit, so a hash of -5 becomes 2147483643.
                                    PendingIntent activity2 = PendingIntent.getActivity(activity, iHashCode, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    // The application icon is used as the small icon; when it is
                                    // 0, the platform info icon is used instead.
                                    int i2 = activity.getApplicationInfo().icon;
                                    Integer num = i2 != 0 ? Integer.valueOf(i2) : null;
                                    int iIntValue2 = num != null ? num.intValue() : android.R.drawable.ic_dialog_info;
                                    // On API 26 and later, the builder is tied to the chosen
                                    // channel, so channel settings decide the sound. Older
                                    // versions use a plain builder.
                                    Notification.Builder builderA = sdkInt >= Build.VERSION_CODES.O ? NotificationChannels.newBuilder(activity, str8) : new Notification.Builder(activity);
                                    builderA.setSmallIcon(iIntValue2).setContentTitle(str10).setContentText(str11).setStyle(new Notification.BigTextStyle().bigText(str11)).setAutoCancel(true).setContentIntent(activity2);
                                    // When silent, the notification alerts only once. Below API 26
                                    // the sound is also set to null, because no channel controls
                                    // it there.
                                    if (!zBooleanValue) {
                                        builderA.setOnlyAlertOnce(true);
                                        if (sdkInt < Build.VERSION_CODES.O) {
                                            builderA.setSound(null);
                                        }
                                    }
                                    // The badge count is set only when it is positive; 0, a
                                    // negative value or a missing badge leaves the count unset.
                                    if (numValueOf != null && numValueOf.intValue() > 0) {
                                        builderA.setNumber(numValueOf.intValue());
                                    }
                                    notificationManager.notify(iHashCode, builderA.build());
                                    posted = true;
                                }
                            }
                            result.d(Boolean.valueOf(posted));
                            return;
                        case "clearNotifications":
                            // Every notification the app has posted is cancelled. The caller gets
                            // true even when no manager is available.
                            Object systemService2 = activity.getSystemService("notification");
                            NotificationManager notificationManager2 = systemService2 instanceof NotificationManager ? (NotificationManager) systemService2 : null;
                            if (notificationManager2 != null) {
                                notificationManager2.cancelAll();
                            }
                            result.d(Boolean.TRUE);
                            return;
                    }
                }
                result.b();
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(call, "call");
                String str13 = (String) call.V;
                if (str13 != null) {
                    float f = 1.0f;
                    // The name's hashCode picks a case, and equals confirms it. A colliding name
                    // fails equals, breaks out, and gets result.b().
                    switch (str13.hashCode()) {
                        case -1573057927:
                            if (str13.equals("startListening")) {
                                // A pending timeout is cancelled first. sampleRate defaults to
                                // 24000 but is not clamped here. "continuous" sets listening, the
                                // locale is normalized, and recognizerBusy is cleared.
                                mainActivity.mainHandler.removeCallbacks(mainActivity.timeoutRunnable);
                                Object obj15 = call.W;
                                Map map4 = obj15 instanceof Map ? (Map) obj15 : null;
                                Object obj16 = map4 != null ? map4.get("streamPcm16") : null;
                                Boolean bool2 = obj16 instanceof Boolean ? (Boolean) obj16 : null;
                                boolean zBooleanValue2 = bool2 != null ? bool2.booleanValue() : false;
                                Object obj17 = map4 != null ? map4.get("pcmSampleRate") : null;
                                Number number3 = obj17 instanceof Number ? (Number) obj17 : null;
                                mainActivity.sampleRate = number3 != null ? number3.intValue() : 24000;
                                Object obj18 = map4 != null ? map4.get("continuous") : null;
                                Boolean bool3 = obj18 instanceof Boolean ? (Boolean) obj18 : null;
                                mainActivity.listening = bool3 != null ? bool3.booleanValue() : false;
                                List list = VoiceUtils.STOP_WORDS;
                                Object obj19 = map4 != null ? map4.get("locale") : null;
                                String str14 = obj19 instanceof String ? (String) obj19 : null;
                                mainActivity.language = VoiceUtils.normalizeLanguageTag(str14);
                                boolean zIsChineseTag = VoiceUtils.isChineseTag(mainActivity.language);
                                mainActivity.recognizerBusy = false;
                                VoiceUtils.setCommunicationMode(mainActivity, mainActivity.listening);
                                if (mainActivity.listening) {
                                    // The screen is kept on only for continuous listening, and
                                    // released again when listening stops or is cancelled.
                                    mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }
                                MicPermissionCallback micPermissionCallback = new MicPermissionCallback(result, zIsChineseTag, zBooleanValue2, mainActivity);
                                // With the microphone permission already held, the callback runs
                                // at once with true. Otherwise it is stored on the activity and
                                // the permission is requested under code 4127.
                                if (mainActivity.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
                                    micPermissionCallback.invoke(Boolean.TRUE);
                                    return;
                                } else {
                                    mainActivity.micPermissionCallback = micPermissionCallback;
                                    mainActivity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 4127);
                                    return;
                                }
                            }
                            break;
                        case -1029242238:
                            if (str13.equals("finishPcmPlayback")) {
                                // The current utterance generation is captured when the call
                                // arrives and handed to PlaybackFinishTask. If the worker refuses
                                // the task, the caller gets null straight away.
                                int i5 = mainActivity.utteranceGeneration;
                                try {
                                    mainActivity.worker.execute(new PlaybackFinishTask(i5, 1, mainActivity, result));
                                    return;
                                } catch (Exception unused3) {
                                    result.d(null);
                                    return;
                                }
                            }
                            break;
                        case -957908127:
                            if (str13.equals("cancelListening")) {
                                // Cancelling undoes the listening setup: communication mode off,
                                // the screen no longer kept on, audio effects released and the
                                // recognizer cancelled. Partial text is discarded and the caller
                                // gets null.
                                mainActivity.mainHandler.removeCallbacks(mainActivity.timeoutRunnable);
                                mainActivity.listening = false;
                                VoiceUtils.setCommunicationMode(mainActivity, false);
                                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mainActivity.releaseAudioEffects();
                                try {
                                    SpeechRecognizer speechRecognizer = mainActivity.recognizer;
                                    if (speechRecognizer != null) {
                                        speechRecognizer.cancel();
                                    }
                                } catch (Exception unused4) {
                                }
                                mainActivity.partialText = "";
                                result.d(null);
                                return;
                            }
                            break;
                        case -712975771:
                            if (str13.equals("resetTranscript")) {
                                // Only the accumulated partial text is cleared; recognition state
                                // is left as it is.
                                mainActivity.partialText = "";
                                result.d(null);
                                return;
                            }
                            break;
                        case 109641682:
                            if (str13.equals("speak")) {
                                Object obj20 = call.W;
                                Map map5 = obj20 instanceof Map ? (Map) obj20 : null;
                                // text defaults to "", utteranceId to -1, and the locale to the
                                // activity's current language.
                                Object obj21 = map5 != null ? map5.get("text") : null;
                                String str15 = obj21 instanceof String ? (String) obj21 : null;
                                String string4 = str15 == null ? "" : str15;
                                Object obj22 = map5 != null ? map5.get("utteranceId") : null;
                                Number number4 = obj22 instanceof Number ? (Number) obj22 : null;
                                int iIntValue3 = number4 != null ? number4.intValue() : -1;
                                Object obj23 = map5 != null ? map5.get("locale") : null;
                                String str16 = obj23 instanceof String ? (String) obj23 : null;
                                if (str16 == null) {
                                    str16 = mainActivity.language;
                                }
                                // Empty text does nothing. Non-empty text posts
                                // SpeakCompletedNotifier with flag 1 when the engine is not ready
                                // or is missing, and with flag 0 when speak reports an error.
                                if (string4.length() <= 0 || !mainActivity.ttsReady || mainActivity.tts == null) {
                                    if (string4.length() > 0) {
                                        mainActivity.mainHandler.post(new SpeakCompletedNotifier(mainActivity, iIntValue3, 1));
                                    }
                                } else {
                                    // The speech start time and frame count are reset only when no
                                    // PCM track is active, the engine is not already speaking, and
                                    // the suppression window has passed. Text queued behind
                                    // ongoing speech therefore keeps the earlier start time.
                                    long jElapsedRealtime = SystemClock.elapsedRealtime();
                                    if (mainActivity.activeTrack == null) {
                                        TextToSpeech textToSpeech = mainActivity.tts;
                                        if ((textToSpeech == null || !textToSpeech.isSpeaking()) && jElapsedRealtime >= mainActivity.suppressUntil) {
                                            mainActivity.speechStartTime = jElapsedRealtime;
                                            mainActivity.speechFrameCount = 0;
                                        }
                                    }
                                    try {
                                        TextToSpeech textToSpeech2 = mainActivity.tts;
                                        if (textToSpeech2 != null) {
                                            // The language is chosen from both the text and the
                                            // locale. A failure here is ignored so the text is
                                            // still spoken.
                                            textToSpeech2.setLanguage(VoiceUtils.resolveLocale(string4, str16));
                                        }
                                    } catch (Exception unused5) {
                                    }
                                    int speakResult;
                                    try {
                                        TextToSpeech textToSpeech3 = mainActivity.tts;
                                        // The text is queued after what is already speaking. The
                                        // utterance id becomes "utt_" plus the number, e.g. 7
                                        // gives "utt_7", and -1 when none was sent. An error, or an
                                        // exception, counts as failure.
                                        speakResult = textToSpeech3 != null ? textToSpeech3.speak(string4, TextToSpeech.QUEUE_ADD, null, "utt_" + iIntValue3) : TextToSpeech.ERROR;
                                    } catch (Exception unused6) {
                                        speakResult = TextToSpeech.ERROR;
                                    }
                                    if (speakResult == TextToSpeech.ERROR) {
                                        mainActivity.mainHandler.post(new SpeakCompletedNotifier(mainActivity, iIntValue3, 0));
                                    }
                                }
                                // The caller gets null at once; the outcome is reported separately
                                // through the posted notifier.
                                result.d(null);
                                return;
                            }
                            break;
                        case 699156916:
                            if (str13.equals("supportsPcmInput")) {
                                // Always true; the value does not depend on device state.
                                result.d(Boolean.TRUE);
                                return;
                            }
                            break;
                        case 987035890:
                            if (str13.equals("stopSpeaking")) {
                                Object obj24 = call.W;
                                Map map6 = obj24 instanceof Map ? (Map) obj24 : null;
                                // bargeIn and clearEchoTail both default to false when missing or
                                // not booleans.
                                Object obj25 = map6 != null ? map6.get("bargeIn") : null;
                                Boolean bool4 = obj25 instanceof Boolean ? (Boolean) obj25 : null;
                                boolean zBooleanValue3 = bool4 != null ? bool4.booleanValue() : false;
                                Object obj26 = map6 != null ? map6.get("clearEchoTail") : null;
                                Boolean bool5 = obj26 instanceof Boolean ? (Boolean) obj26 : null;
                                mainActivity.stopSpeaking(zBooleanValue3, bool5 != null ? bool5.booleanValue() : false);
                                result.d(null);
                                return;
                            }
                            break;
                        case 1040493274:
                            if (str13.equals("playPcm16Base64")) {
                                Object obj27 = call.W;
                                Map map7 = obj27 instanceof Map ? (Map) obj27 : null;
                                Object obj28 = map7 != null ? map7.get("audio") : null;
                                String str17 = obj28 instanceof String ? (String) obj28 : null;
                                String str18 = str17 == null ? "" : str17;
                                Object obj29 = map7 != null ? map7.get("sampleRate") : null;
                                Number number5 = obj29 instanceof Number ? (Number) obj29 : null;
                                // A missing or non-positive rate falls back to 24000. For example,
                                // 0 becomes 24000.
                                int iIntValue4 = number5 != null ? number5.intValue() : 24000;
                                if (iIntValue4 <= 0) {
                                    iIntValue4 = 24000;
                                }
                                Object obj30 = map7 != null ? map7.get("utteranceId") : null;
                                Number number6 = obj30 instanceof Number ? (Number) obj30 : null;
                                Integer numValueOf2 = number6 != null ? Integer.valueOf(number6.intValue()) : null;
                                Object obj31 = map7 != null ? map7.get("streaming") : null;
                                Boolean bool6 = obj31 instanceof Boolean ? (Boolean) obj31 : null;
                                boolean zBooleanValue4 = bool6 != null ? bool6.booleanValue() : false;
                                boolean played = false;
                                // Empty audio, a Base64 decode failure or zero decoded bytes all
                                // leave played false.
                                if (str18.length() > 0) {
                                    long jElapsedRealtime2 = SystemClock.elapsedRealtime();
                                    if (mainActivity.activeTrack == null) {
                                        TextToSpeech textToSpeech4 = mainActivity.tts;
                                        if ((textToSpeech4 == null || !textToSpeech4.isSpeaking()) && jElapsedRealtime2 >= mainActivity.suppressUntil) {
                                            mainActivity.speechStartTime = jElapsedRealtime2;
                                            mainActivity.speechFrameCount = 0;
                                        }
                                    }
                                    byte[] bytes = null;
                                    boolean decoded = false;
                                    try {
                                        bytes = Base64.decode(str18, Base64.DEFAULT);
                                        decoded = true;
                                    } catch (Exception unused10) {
                                    }
                                    if (decoded) {
                                        Intrinsics.checkNotNull(bytes);
                                        if (bytes.length != 0) {
                                            // Streaming chunks are queued with the current
                                            // generation, which is left unchanged. A one-shot clip
                                            // gets its own AudioTrack: the generation is
                                            // increased, and the track becomes activeTrack before
                                            // the task is queued.
                                            if (zBooleanValue4) {
                                                int i6 = mainActivity.utteranceGeneration;
                                                try {
                                                    mainActivity.worker.execute(new AudioPlaybackTask(i6, mainActivity, iIntValue4, numValueOf2, bytes));
                                                    played = true;
                                                } catch (Exception unused7) {
                                                }
                                            } else {
                                                final AudioTrack audioTrackCreateAudioTrack = VoiceUtils.createAudioTrack(iIntValue4);
                                                if (audioTrackCreateAudioTrack != null) {
                                                    mainActivity.utteranceGeneration++;
                                                    final int i7 = mainActivity.utteranceGeneration;
                                                    mainActivity.activeTrack = audioTrackCreateAudioTrack;
                                                    try {
                                                        mainActivity.worker.execute(new ClipPlaybackTask(mainActivity, i7, audioTrackCreateAudioTrack, bytes, numValueOf2));
                                                        played = true;
                                                    } catch (Exception unused8) {
                                                        // If the task cannot be queued, activeTrack is
                                                        // cleared only when it still points at this track,
                                                        // and the track is released. played stays false.
                                                        if (mainActivity.activeTrack == audioTrackCreateAudioTrack) {
                                                            mainActivity.activeTrack = null;
                                                        }
                                                        try {
                                                            audioTrackCreateAudioTrack.release();
                                                        } catch (Exception unused9) {
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // true means playback was queued on the worker, not that it has
                                // finished.
                                result.d(Boolean.valueOf(played));
                                return;
                            }
                            break;
                        case 1064557273:
                            if (str13.equals("stopListening")) {
                                // Unlike cancel, stop asks the recognizer to stop listening and
                                // returns the partial text it has so far, without clearing it.
                                mainActivity.mainHandler.removeCallbacks(mainActivity.timeoutRunnable);
                                mainActivity.listening = false;
                                VoiceUtils.setCommunicationMode(mainActivity, false);
                                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mainActivity.releaseAudioEffects();
                                try {
                                    SpeechRecognizer speechRecognizer2 = mainActivity.recognizer;
                                    if (speechRecognizer2 != null) {
                                        speechRecognizer2.stopListening();
                                    }
                                } catch (Exception unused11) {
                                }
                                result.d(mainActivity.partialText);
                                return;
                            }
                            break;
                        case 1398977065:
                            if (str13.equals("setMuted")) {
                                Object obj32 = call.W;
                                Map map8 = obj32 instanceof Map ? (Map) obj32 : null;
                                Object obj33 = map8 != null ? map8.get("muted") : null;
                                Boolean bool7 = obj33 instanceof Boolean ? (Boolean) obj33 : null;
                                boolean zBooleanValue5 = bool7 != null ? bool7.booleanValue() : false;
                                // recognizerBusy holds the muted flag, and only a real change has
                                // an effect. Muting cancels the timeout and the recognizer.
                                // Unmuting restarts recognition when listening is continuous and
                                // no PCM stream is active. For example, sending true twice acts
                                // only once. The caller gets the current state.
                                boolean changed = mainActivity.recognizerBusy != zBooleanValue5;
                                mainActivity.recognizerBusy = zBooleanValue5;
                                if (changed) {
                                    if (zBooleanValue5) {
                                        mainActivity.mainHandler.removeCallbacks(mainActivity.timeoutRunnable);
                                        try {
                                            SpeechRecognizer speechRecognizer3 = mainActivity.recognizer;
                                            if (speechRecognizer3 != null) {
                                                speechRecognizer3.cancel();
                                            }
                                        } catch (Exception unused12) {
                                        }
                                    } else if (mainActivity.listening && !mainActivity.pcmStreaming) {
                                        mainActivity.startRecognition();
                                    }
                                }
                                result.d(Boolean.valueOf(mainActivity.recognizerBusy));
                                return;
                            }
                            break;
                        case 1903998876:
                            if (str13.equals("setVoicePersona")) {
                                Object obj34 = call.W;
                                Map map9 = obj34 instanceof Map ? (Map) obj34 : null;
                                Object obj35 = map9 != null ? map9.get("rate") : null;
                                Number number7 = obj35 instanceof Number ? (Number) obj35 : null;
                                // The rate defaults to 1.0 and is multiplied by 1.9, so 1.0
                                // becomes 1.9 and 0.5 becomes 0.95. The pitch keeps the 1.0 set
                                // above when it is missing. Engine exceptions are ignored.
                                float fFloatValue = number7 != null ? number7.floatValue() : 1.0f;
                                Object obj36 = map9 != null ? map9.get("pitch") : null;
                                Number number8 = obj36 instanceof Number ? (Number) obj36 : null;
                                if (number8 != null) {
                                    f = number8.floatValue();
                                }
                                try {
                                    TextToSpeech textToSpeech5 = mainActivity.tts;
                                    if (textToSpeech5 != null) {
                                        textToSpeech5.setSpeechRate(fFloatValue * 1.9f);
                                    }
                                    TextToSpeech textToSpeech6 = mainActivity.tts;
                                    if (textToSpeech6 != null) {
                                        textToSpeech6.setPitch(f);
                                    }
                                } catch (Exception unused13) {
                                }
                                result.d(null);
                                return;
                            }
                            break;
                    }
                }
                // A null method name or any name not matched above reaches here.
                result.b();
                return;
        }
    }

    @Override
    public final void onComplete(Task it) {
        // The target scanner is closed when the task finishes, whether it succeeded or failed.
        BarcodeScanner barcodeScanner = (BarcodeScanner) this.target;
        Intrinsics.checkNotNullParameter(it, "it");
        barcodeScanner.close();
    }

    @Override
    public final void onFailure(Exception e) {
        // The failure message goes to the target callback, with the exception's toString used when
        // there is no localized message.
        Function1 resultCallback = (Function1) this.target;
        String localizedMessage = e.getLocalizedMessage();
        resultCallback.invoke(localizedMessage == null ? e.toString() : localizedMessage);
    }

    @Override
    public final boolean setZoom(float f) {
        // Returns false when the analyzer has no camera. A null analyzer makes checkNotNull throw
        // NullPointerException, which is not caught. When camera control is null, nothing is
        // zoomed but true is still returned.
        v2.z_2 zoomController = (v2.z_2) this.target;
        try {
            v2.v_2 barcodeAnalyzer = zoomController.e0;
            Intrinsics.checkNotNull(barcodeAnalyzer);
            double zoom = f;
            b0.b_2 camera = barcodeAnalyzer.i;
            if (camera == null) {
                throw new v2.F_2();
            }
            L.B_2 cameraControl = camera.p();
            if (cameraControl != null) {
                ((L.b_2) cameraControl).g((float) zoom);
            }
            return true;
        } catch (v2.F_2 unused) {
            return false;
        }
    }

    @Override
    public final Object applyVoid(Object obj) {
        // Ignores kind and passes the argument to the target's g, casting the return value to
        // Void.
        return (Void) ((b0.c_2) this.target).g(obj);
    }
}
