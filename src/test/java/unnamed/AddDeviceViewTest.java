/*
 * Starts a fresh AddDeviceActivity before each test and sends each message code the form handles,
 * then checks the dialog, the inputs, the toasts and the rebuilt views. Result callbacks are run
 * inside a posted message, as the form receives them. That way the finish posted by the host's
 * listener runs in the same looper idle, and the tests can check the activity's result code and
 * whether it is finishing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AddDeviceActivityTest.send;
import static unnamed.AddDeviceActivityTest.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The view's messages and result callbacks, inside the started activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceViewTest {

    /**
     * Replaced by startActivity, which a test may call again midway to get a second, clean
     * activity.
     */
    private AddDeviceActivity activity;
    private AddDeviceView view;

    @Before
    public void startActivity() {
        DeviceStore.devices.clear();
        activity = start(new Intent());
        view = activity.addDeviceView;
    }

    private String text(EditText input) {
        return input.getText().toString();
    }

    @Test
    public void messagesZeroAndFourDismissTheLoadingDialog() {
        view.loadingDialog.show();
        send(view, 0, 0, null);
        assertFalse(view.loadingDialog.isShowing());

        view.loadingDialog.show();
        // Code 4 asks for 3000 ms, which is above 2000, so the toast is the long one and shows
        // msg.obj's text.
        send(view, 4, 0, "Device busy");
        assertFalse(view.loadingDialog.isShowing());
        assertEquals("Device busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageFiveEmptiesTheInputsAndRebuildsOnArgOne() {
        EditText first = view.firstInput;
        for (EditText input : new EditText[] {view.firstInput, view.secondInput, view.thirdInput, view.extraInput}) {
            input.setText("typed");
        }
        // arg1 0 only clears the four inputs; the same EditText objects stay in place.
        send(view, 5, 0, null);
        assertEquals("", text(view.firstInput) + text(view.secondInput) + text(view.thirdInput) + text(view.extraInput));
        assertSame(first, view.firstInput);

        send(view, 5, 1, null);
        // arg1 1 rebuilds the form, so the field now points at a new EditText, the one
        // findViewById returns.
        assertNotSame(first, view.firstInput);
        assertSame(view.firstInput, view.findViewById(R.id.first_input));
        // The count is that of one inflate, because the old children are removed before
        // re-inflating.
        assertEquals(4, view.getChildCount());
    }

    @Test
    public void messageSixShowsAddFailed() {
        view.loadingDialog.show();
        send(view, 6, 0, null);
        assertFalse(view.loadingDialog.isShowing());
        // Code 6 dismisses the dialog and shows the failure text for 2000 ms, which is a short
        // toast.
        assertEquals(activity.getString(R.string.Add_Failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageSevenEmptiesTheExtraInputOnlyWhileItsPanelShows() {
        view.extraInput.setText("extra");
        send(view, 7, 0, null);
        assertEquals("", text(view.extraInput));

        view.extraPanel.setVisibility(View.GONE);
        view.extraInput.setText("kept");
        // With the panel GONE, code 7 leaves the text as it was.
        send(view, 7, 0, null);
        assertEquals("kept", text(view.extraInput));
    }

    @Test
    public void messageOneInModeThreeEmptiesTheInputsAndReportsFalse() {
        view.mode = 3;
        // Set OK first, so the CANCELED check below proves the listener was told false.
        activity.setResult(Activity.RESULT_OK);
        view.firstInput.setText("a");
        view.secondInput.setText("b");
        view.thirdInput.setText("c");
        send(view, 1, 1, "{\"deviceId\":\"D-1\",\"channelCount\":1}");

        assertEquals("", text(view.firstInput) + text(view.secondInput) + text(view.thirdInput));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Mode 3 never parses the reply, so nothing is stored even though it is valid JSON.
        assertTrue(DeviceStore.devices.isEmpty());
    }

    // runs a result callback as the device part does, from a message on the main looper
    private void onResult(AddDeviceView.ResultCallback callback, boolean success) {
        // Posting puts the callback inside a message, so the finish it queues runs after the
        // callback has set the result.
        view.handler.post(() -> callback.onResult(success));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void finishingCallbacksFinishAndReportTheResult() {
        onResult(view.finishingCallback, true);
        assertEquals(true, view.getTag(R.id.tag_first));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        startActivity();
        onResult(view.otherFinishingCallback, false);
        // With false, no tag is set and no finish is asked for; the response listener still sets
        // CANCELED.
        assertEquals(null, view.getTag(R.id.tag_first));
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The same callback on the same view then finishes when given true.
        onResult(view.otherFinishingCallback, true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusingCallbackFinishesAndReportsFalse() {
        activity.setResult(Activity.RESULT_OK);
        onResult(view.finishingRefusingCallback, true);
        assertEquals(true, view.getTag(R.id.tag_first));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
