/*
 * Calls ChannelDispatcher with several kind numbers and checks that each routes to its target:
 * frame readers, a three-frame ring buffer, CameraX shutdown, completer resolvers, function and
 * key-event adapters, and TaskCallback modes. Frame is a fake frame that carries focus, exposure
 * and white-balance states, or none, and records whether it was closed. Resolver kinds take an
 * e0.i_2 completer and return a label string, and each test checks whether the completer's future
 * is done once its source completes. TaskCallback is then checked for initialising, resuming or
 * cancelling a continuation, and retrying a camera launch.
 */
package app.channels;

import static L.r_2.*;
import static L.s_2.*;
import static org.junit.Assert.*;

import app.callback.CameraXInitializer;
import app.callback.TaskCallback;
import coroutines.CancellableContinuation;
import coroutines.Deferred;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {
    /**
     * Frame info reports rotation 0 when af is null; otherwise it carries the three states.
     */
    static final class Frame implements F.j0_2 {
        final F.d0_2 info;
        boolean closed;

        Frame(L.s_2 af, L.r_2 ae, L.t_2 awb) {
            info = af == null ? () -> 0 : new R.b_2(new L.v_2(af, ae, awb), 0);
        }

        public android.media.Image o() {
            return null;
        }

        public F.d0_2 f() {
            return info;
        }

        public void close() {
            closed = true;
        }
    }

    /**
     * A frame whose focus is locked and whose exposure and white balance have both converged.
     */
    static Frame settled() {
        return new Frame(LOCKED_FOCUSED, CONVERGED, L.t_2.CONVERGED);
    }

    static L.i0_2 reader(F.j0_2 frame) {
        // Wraps one frame in a reader so it can be passed to a dispatcher's b.
        L.i0_2 reader = new L.i0_2();
        reader.offer(frame);
        return reader;
    }

    @Test
    public void readerListenerCountsOrDiscards() {
        F.o0_2 counter = new F.o0_2();
        Frame counted = settled();
        new ChannelDispatcher(2, counter).b(reader(counted));
        // Kind 2 hands the frame to the counter, which counts it once and keeps it open.
        assertTrue(counter.W == 1 && counter.kept.equals(List.of(counted)));
        Frame stray = settled();
        // Kind 4 with a null inside closes the frame instead of keeping it.
        new ChannelDispatcher(4, new E.k_2(null)).b(reader(stray));
        assertTrue(stray.closed);
    }

    @Test
    public void ringBufferKeepsThreeSettledFramesNewestFirst() {
        E.k_2 node = new E.k_2(new Z.c_2());
        ChannelDispatcher listener = new ChannelDispatcher(3, new q.T_2(node));
        // Passive focus also counts as settled. Scanning focus, searching exposure, searching
        // white balance and missing metadata each get the frame closed at once.
        Frame[] f = {settled(), new Frame(PASSIVE_FOCUSED, CONVERGED, L.t_2.CONVERGED), settled(), settled(),
            new Frame(SCANNING, CONVERGED, L.t_2.CONVERGED), new Frame(LOCKED_FOCUSED, SEARCHING, L.t_2.CONVERGED),
            new Frame(LOCKED_FOCUSED, CONVERGED, L.t_2.SEARCHING), new Frame(null, null, null)};
        for (Frame frame : f) {
            listener.b(reader(frame));
        }
        // Only three frames are kept, newest first: when f[3] arrives, f[0] is pushed out and
        // closed.
        assertEquals(List.of(f[3], f[2], f[1]), new ArrayList<>(node.V));
        assertTrue(f[0].closed && f[4].closed && f[5].closed && f[6].closed && f[7].closed);
    }

    @Test
    public void shutdownReleasesEveryCameraThenCompletes() {
        L.O_2 repo = new L.O_2();
        Q1.a_2 closing = new Q1.a_2();
        // A camera whose release returns a future that stays pending until the test completes it.
        L.E_2 slow = new L.E_2() {
            @Override
            public Q1.a_2 release() {
                super.release();
                return closing;
            }
        };
        L.E_2 quick = new L.E_2();
        repo.b.putAll(java.util.Map.of("0", slow, "1", quick));
        F.A_2 cameraX = new F.A_2(repo, Runnable::run);
        F.x0_2 rotation = (F.x0_2) cameraX.o.getValue();
        // A subscriber is added so the shutdown can be seen clearing it.
        rotation.c.add("subscriber");
        e0.i_2 done = new e0.i_2();
        assertEquals("CameraX shutdownInternal", new ChannelDispatcher(0, cameraX).d(done));
        // Shutdown disables the rotation listener, clears its subscribers and resets d to -1.
        assertTrue(!rotation.b.enabled && rotation.c.isEmpty() && rotation.d == -1);
        // Every camera is released and removed, but done waits for the slow camera's release to
        // finish.
        assertTrue(slow.released && quick.released && repo.b.isEmpty() && !done.future.isDone());
        closing.complete(null);
        assertTrue(done.future.isDone());
        e0.i_2 none = new e0.i_2();
        // With no cameras, there is nothing to wait on and done completes at once.
        new ChannelDispatcher(0, new F.A_2(new L.O_2(), Runnable::run)).d(none);
        assertTrue(none.future.isDone());
    }

    @Test
    public void resolversKeepOrCompleteTheCompleter() {
        e0.i_2 c = new e0.i_2();
        L.O_2 repo = new L.O_2();
        // Kinds 5, 8 and 9 store the same completer on their targets and only return a label,
        // leaving it incomplete.
        assertEquals("CameraRepository-deinit", new ChannelDispatcher(5, repo).d(c));
        V.k_2 settable = new V.k_2();
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), new ChannelDispatcher(8, settable).d(c));
        V.m_2 surface = new V.m_2();
        assertEquals("SurfaceOutputImpl close future complete", new ChannelDispatcher(9, surface).d(c));
        assertTrue(repo.e == c && settable.o == c && surface.f0 == c);

        Q1.a_2 source = new Q1.a_2();
        // Kind 6 ties the completer to the source future, so it completes with "v" only when the
        // source does.
        assertTrue(((String) new ChannelDispatcher(6, source).d(c)).startsWith("nonCancellationPropagating["));
        assertFalse(c.future.isDone());
        source.complete("v");
        assertEquals("v", c.future.getNow(null));

        r3.k0_2 job = new r3.k0_2();
        e0.i_2 j = new e0.i_2();
        // Kind 15 completes the completer when the job completes.
        assertEquals("Job.asListenableFuture", new ChannelDispatcher(15, job).d(j));
        assertFalse(j.future.isDone());
        job.complete(null);
        assertTrue(j.future.isDone());

        e0.i_2 fetched = new e0.i_2();
        // Kind 3 completes the completer at once with the supplier's value.
        assertEquals("FetchData for PipeCameraPresence0",
            new ChannelDispatcher(3, new q.F_2(new Object(), () -> "present")).d(fetched));
        assertEquals("present", fetched.future.getNow(null));
    }

    @Test
    public void functionsAndKeyEventReplyReachTheirTargets() throws Exception {
        Q1.a_2 future = new Q1.a_2();
        // Kind 1 with apply returns whatever the wrapped function returns, here the same future.
        assertSame(future, new ChannelDispatcher(1, new A3.c_2(0, (Function1) x -> "in".equals(x) ? future : null)).apply("in"));
        List<Object> told = new ArrayList<>();
        new ChannelDispatcher(1, (b0.c_2) x -> told.add(x) ? null : null).applyVoid("v");
        ChannelDispatcher key = new ChannelDispatcher(1, new ChannelDispatcher(1, (K.g) told::add));
        // The key reply passes the handled flag along: true when present, and false for a null
        // object or a missing key.
        key.c(new JSONObject("{\"handled\":true}"));
        key.c(null);
        key.c(new JSONObject("{}"));
        assertEquals(List.of("v", true, false, false), told);
    }

    @Test
    public void taskCallbackModes() {
        CameraXInitializer init = new CameraXInitializer();
        CameraXShutdown session = new CameraXShutdown();
        Object app = RuntimeEnvironment.getApplication();
        // Mode 0 on success stores the session and the application context on the initializer.
        new TaskCallback(init, session, app, 0).onResult(null);
        assertTrue(init.session == session && init.provider.context == app);

        Throwable[] errors = {null, new java.util.concurrent.CancellationException(), new IllegalStateException()};
        CancellableContinuation[] c = new CancellableContinuation[3];
        for (int i = 0; i < 3; i++) {
            c[i] = new CancellableContinuation();
            // Mode 1 resumes with the deferred value transformed, 21 × 2 = 42. A
            // CancellationException cancels the continuation, and any other error fails it.
            new TaskCallback(new Deferred(21), c[i], (transform.Transformer) x -> (Integer) x * 2, 1).onResult(errors[i]);
        }
        assertEquals(42, c[0].value);
        assertSame(errors[1], c[1].cancellation);
        assertSame(errors[2], c[2].failure);

        camera.CameraSession camera = new camera.CameraSession();
        TaskCallback retry = new TaskCallback(new camera.CameraController(new Object()), new Deferred(null), null, camera);
        // A ChannelException with code 3 leads to a new camera launch.
        retry.onResult(new ChannelException(3, "lost"));
        assertSame(kotlin.Unit.INSTANCE, retry.onResult(null));
        Throwable[] causes = {new ChannelException(2, "other"), new IllegalStateException()};
        // Other failures, including a ChannelException with a different code, are thrown back
        // unchanged.
        for (Throwable cause : causes) assertSame(cause, assertThrows(Throwable.class, () -> retry.onResult(cause)));
        // Only the code 3 failure led to a launch.
        assertEquals(1, camera.launches);
    }
}
