package app.push;

import J2.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Answers the push channel's register call with the permission grant. */
public final class RegisterPermissionCallback implements Function1 {
    public final int kind;
    public final r_2 result;
    public final NotificationHandler handler;

    public RegisterPermissionCallback(int kind, r_2 result, NotificationHandler handler) {
        this.kind = kind;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default:
                boolean granted = (Boolean) obj;
                // Channels exist before the first notification can be posted on them.
                if (granted) {
                    handler.ensureChannels();
                }
                result.d(granted);
                return Unit.INSTANCE;
        }
    }
}
