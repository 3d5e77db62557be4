/*
 * Adapts three unrelated completion handlers to one ResultCallback, where mode decides how
 * onResult casts owner, state and extra and reads the incoming param. Mode 0 runs a
 * CameraXInitializer step, mode 1 bridges a finished Deferred into a CancellableContinuation
 * through a Transformer, and any other mode handles a camera result by retrying, returning or
 * rethrowing. The four-argument controller constructor always produces mode 2.
 */
package app.callback;

import app.channels.CameraXShutdown;
import app.channels.ChannelException;

import providers.ProviderFactory;

import functions.ResultCallback;

import android.content.Context;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import coroutines.CancellableContinuation;
import coroutines.CoroutineLauncher;
import coroutines.Deferred;

import camera.CameraController;
import camera.CameraListener;
import camera.CameraRetryBlock;
import camera.CameraSession;

import transform.Transformer;

/** Generic task-completion callback (ResultCallback). */
public final class TaskCallback implements ResultCallback {
    /** Discriminator selecting which concrete lambda this instance represents. */
    public final int mode;
    public final Object owner;
    public final Object state;
    public final Object extra;

    // mode 0: CameraXInitializer result callback
    // mode 1: completes a continuation with the transformed Deferred result
    // mode 2: CameraController listener callback
    public TaskCallback(Object owner, Object state, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object onResult(Object param) {
        switch (mode) {
            case 0: {
                // CameraXInitializer lambda
                CameraXInitializer self = (CameraXInitializer) owner;
                CameraXShutdown session = (CameraXShutdown) state;
                Context context = (Context) extra;
                // The Void cast of param can only succeed when param is null, since Void has no
                // instances.
                self.initialize(session, ProviderFactory.from(context));
                return (Void) param;
            }
            case 1: {
                Deferred deferred = (Deferred) owner;
                CancellableContinuation cont = (CancellableContinuation) state;
                Transformer stage = (Transformer) extra;
                // Here param is the Deferred's failure: null means it completed normally, so
                // getCompleted is passed through stage before resuming, while a
                // CancellationException cancels the continuation rather than failing it.
                Throwable error = (Throwable) param;
                if (error != null) {
                    if (error instanceof CancellationException) cont.cancel((CancellationException) error);
                    else cont.resumeWithException(error);
                } else {
                    cont.resume(stage.apply(deferred.getCompleted()));
                }
                return Unit.INSTANCE;
            }
            default: {
                // CameraController listener callback
                CameraController self = (CameraController) owner;
                CameraSession session = (CameraSession) extra;
                Throwable cause = (Throwable) param;
                // A null cause is success. Only a ChannelException with code 3 launches a retry in
                // the host scope. Every other cause is thrown on as it is.
                if (cause instanceof ChannelException) {
                    if (((ChannelException) cause).code == 3) {
                        CoroutineLauncher.launch(self.host.scope, null, new CameraRetryBlock(self, session, null, null), 3);
                        return Unit.INSTANCE;
                    }
                }
                if (cause == null) return Unit.INSTANCE;
                throw TaskCallback.<RuntimeException>rethrow(cause);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }

    /**
     * The listener is not stored; state holds the Deferred and extra the session, which is what
     * the default branch reads.
     */
    public TaskCallback(CameraController controller, Deferred deferred, CameraListener listener, CameraSession session) {
        this.mode = 2;
        this.owner = controller;
        this.state = deferred;
        this.extra = session;
    }
}
