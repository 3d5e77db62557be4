// Stand-in for the camera stack: the camera provider made for a context.
package providers;

import android.content.Context;

public class ProviderFactory {
    public final Context context;

    private ProviderFactory(Context context) {
        this.context = context;
    }

    public static ProviderFactory from(Context context) {
        return new ProviderFactory(context);
    }
}
