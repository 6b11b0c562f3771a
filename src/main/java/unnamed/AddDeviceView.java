/*
 * Runs the add-device form, driven by messages posted to handler and handled on the main looper.
 * MessageCallback picks an action by the message code: it dismisses the loading dialog, parses an
 * add reply into channel entries for DeviceStore, clears or re-inflates the inputs, or shows a
 * toast. The ResultCallback subclasses pass an outcome on to the finish and response listeners.
 * The callbacks read mode, closeOnAdd, host and both listeners, which the hosting activity sets
 * after the view is built, and they use the input fields, which reload fills.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The add-device form. The part of the app that talks to devices reaches it through handler (the
 * message codes are in MessageCallback) and the ResultCallback fields.
 */
public class AddDeviceView extends LinearLayout {

    /**
     * Told whether an add attempt counts as a success; AddDeviceActivity turns this into its
     * activity result.
     */
    interface ResponseListener {
        void onResponse(boolean success);
    }

    /**
     * Asked to close the form; it gets the view so it can reach the view's handler.
     */
    interface FinishListener {
        void onFinish(AddDeviceView view);
    }

    /**
     * An inner class whose base onResult does nothing, so a subclass that does not override it
     * drops every result; its subclasses are static, so they must call view.super().
     */
    class ResultCallback {
        public void onResult(boolean success) {}
    }

    ProgressDialog loadingDialog;
    /**
     * Value 3 makes a code 1 message clear the first three inputs and report false without
     * parsing; value 2 makes a stored add report true; any other value only stores.
     */
    int mode;
    /**
     * After a stored add, this clears the inputs instead of redrawing the host's list; the form
     * closes only if the host's closeOnFinish is also set.
     */
    boolean closeOnAdd;
    AddDeviceActivity host;
    InputMethodManager inputMethodManager;
    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    View extraPanel;
    EditText extraInput;
    ResponseListener responseListener;
    FinishListener finishListener;

    /**
     * The handler runs on the main looper, so its callback may touch views even when the message
     * was sent from another thread.
     */
    final MessageHandler handler = new MessageHandler(new MessageCallback(this));

    final ResultCallback ignoringCallback = new IgnoringCallback(this);
    final ResultCallback otherIgnoringCallback = new OtherIgnoringCallback(this);
    final ResultCallback finishingCallback = new FinishingCallback(this);
    final ResultCallback otherFinishingCallback = new OtherFinishingCallback(this);
    final ResultCallback finishingRefusingCallback = new FinishingRefusingCallback(this);

    public AddDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDialog = new ProgressDialog(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating here sets the input fields before any message can reach the callback.
        reload();
    }

    void reload() {
        // Without this, each reload would add a second copy of the layout, and findViewById could
        // return the old inputs.
        removeAllViews();
        inflate(getContext(), R.layout.add_device_view, this);
        firstInput = findViewById(R.id.first_input);
        secondInput = findViewById(R.id.second_input);
        thirdInput = findViewById(R.id.third_input);
        extraPanel = findViewById(R.id.extra_panel);
        extraInput = findViewById(R.id.extra_input);
    }

    void refreshViews() {
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
        extraInput.setText("");
    }

    void handleFailure() {
        showMessage(getContext(), getResources().getString(R.string.Add_Failed), 2000);
    }

    void showSuccess(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // a Toast shows for 2 or 3.5 seconds: longer than 2 seconds takes the longer one
    void showMessage(Context context, String text, int ms) {
        Toast.makeText(context, text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    static class MessageCallback implements MessageHandler.Callback
    {
        final AddDeviceView view;

        MessageCallback(AddDeviceView view) {
            this.view = view;
        }

        @Override
        public void handleMessage(final Message msg) {
            // Codes without a case, such as 2 and 3, are ignored.
            switch (msg.what) {
                case 0: {
                    view.loadingDialog.dismiss();
                    break;
                }
                // When mode is not 3, arg1 must be 1 and obj must hold the reply text; in mode 3
                // the loading dialog is left showing.
                case 1: {
                    if (view.mode == 3) {
                        view.firstInput.setText("");
                        view.secondInput.setText("");
                        view.thirdInput.setText("");
                        if (view.responseListener != null) {
                            view.responseListener.onResponse(false);
                        }
                    } else if (msg.arg1 == 1) {
                        view.loadingDialog.dismiss();
                        // Because requireId is true, a reply without a deviceId yields an invalid
                        // device, and a reply that is not JSON yields null; either way nothing is
                        // stored or shown, though the dialog is already gone.
                        final DeviceInfo device = DeviceStore.deviceParser.parse(msg.obj.toString(), true);
                        if (device != null && device.valid) {
                            final ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
                            // at most nine channel entries are created
                            final int count = (device.channelCount > 9) ? 9 : device.channelCount;
                            // For example, channelCount 12 gives nine entries numbered 1 to 9 with
                            // indexes 0 to 8; a count of 0 gives an empty list that is still
                            // passed to addDevices, and the success toast still shows.
                            for (int i = 0; i < count; ++i) {
                                final DeviceInfo channel = new DeviceInfo();
                                channel.deviceId = device.deviceId;
                                channel.channelNumber = i + 1;
                                channel.isChannel = true;
                                channel.channelIndex = i;
                                list.add(channel);
                            }
                            DeviceStore.addDevices(list);
                            if (view.closeOnAdd) {
                                view.refreshViews();
                                if (view.host != null && view.host.closeOnFinish) {
                                    view.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    if (view.finishListener != null) {
                                        view.finishListener.onFinish(view);
                                    }
                                }
                            }
                            else if (view.host != null) {
                                // The form stays open here, so the host's list is redrawn; update
                                // ignores both arguments.
                                view.host.update("", 1);
                            }
                            // This runs after any finish listener call; AddDeviceActivity posts
                            // its finish, so the result set here is the one it sends.
                            if (2 == view.mode && view.responseListener != null) {
                                view.responseListener.onResponse(true);
                            }
                            view.showSuccess(view.getContext(), view.getResources().getString(R.string.Add_Success));
                        }
                    }
                    break;
                }
                case 7: {
                    // a hidden panel keeps its text
                    if (view.extraPanel != null && view.extraPanel.getVisibility() == View.VISIBLE && view.extraInput != null) {
                        view.extraInput.setText("");
                    }
                    break;
                }
                case 6: {
                    view.loadingDialog.dismiss();
                    // handleFailure passes 2000 ms, which is not above 2000, so the failure toast
                    // is short.
                    view.handleFailure();
                    break;
                }
                case 4: {
                    view.loadingDialog.dismiss();
                    // A 3000 ms request maps to LENGTH_LONG; obj must not be null, or toString
                    // throws.
                    view.showMessage(view.getContext(), msg.obj.toString(), 3000);
                    break;
                }
                case 5: {
                    view.refreshViews();
                    // With arg1 equal to 1, the cleared inputs are also replaced by a freshly
                    // inflated layout.
                    if (msg.arg1 == 1) {
                        view.reload();
                    }
                    break;
                }
            }
        }
    }

    /**
     * It does not override onResult, so every result is dropped.
     */
    static class IgnoringCallback extends ResultCallback
    {
        final AddDeviceView view;

        IgnoringCallback(AddDeviceView view) {
            view.super();
            this.view = view;
        }
    }

    static class OtherIgnoringCallback extends ResultCallback
    {
        final AddDeviceView view;

        OtherIgnoringCallback(AddDeviceView view) {
            view.super();
            this.view = view;
        }
    }

    static class FinishingCallback extends ResultCallback
    {
        final AddDeviceView view;

        FinishingCallback(AddDeviceView view) {
            view.super();
            this.view = view;
        }

        /**
         * The tag is set only when a finish listener exists; the response listener gets success
         * unchanged.
         */
        @Override
        public void onResult(final boolean success) {
            if (success && view.finishListener != null) {
                // The tag is set before the finish listener runs, so the listener can already see
                // it on the view.
                view.setTag(R.id.tag_first, true);
                view.finishListener.onFinish(view);
            }
            if (view.responseListener != null) {
                view.responseListener.onResponse(success);
            }
        }
    }

    static class FinishingRefusingCallback extends ResultCallback
    {
        final AddDeviceView view;

        FinishingRefusingCallback(AddDeviceView view) {
            view.super();
            this.view = view;
        }

        /**
         * The response listener always gets false, even when success is true; the tag is set only
         * with a finish listener.
         */
        @Override
        public void onResult(final boolean success) {
            if (success && view.finishListener != null) {
                view.setTag(R.id.tag_first, true);
                view.finishListener.onFinish(view);
            }
            if (view.responseListener != null) {
                view.responseListener.onResponse(false);
            }
        }
    }

    /**
     * Its onResult has the same body as FinishingCallback's.
     */
    static class OtherFinishingCallback extends ResultCallback
    {
        final AddDeviceView view;

        OtherFinishingCallback(AddDeviceView view) {
            view.super();
            this.view = view;
        }

        /**
         * The tag is set only when a finish listener exists; the response listener gets success
         * unchanged.
         */
        @Override
        public void onResult(final boolean success) {
            if (success && view.finishListener != null) {
                view.setTag(R.id.tag_first, true);
                view.finishListener.onFinish(view);
            }
            if (view.responseListener != null) {
                view.responseListener.onResponse(success);
            }
        }
    }
}
