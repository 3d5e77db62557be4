// Stand-in for the Flutter embedding's activity: it makes the messenger and lets the app configure
// its channels before the app's own onCreate body runs.
package z2;

import android.app.Activity;
import android.os.Bundle;

import K2.Messenger;

public abstract class c_2 extends Activity {
    private Messenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new Messenger();
        configureFlutterEngine(messenger);
    }

    public abstract void configureFlutterEngine(Messenger messenger);

    public final Messenger getMessenger() {
        return messenger;
    }
}
