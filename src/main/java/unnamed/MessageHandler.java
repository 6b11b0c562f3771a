package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the main looper that hands each message to its Callback.
 */
class MessageHandler extends Handler {

    interface Callback {
        void handleMessage(Message msg);
    }

    private final Callback callback;

    MessageHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
