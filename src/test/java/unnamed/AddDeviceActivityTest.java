/*
 * Starts AddDeviceActivity under Robolectric with chosen Intent extras and feeds it replies the
 * way they arrive: a message to the form's handler, then a run of the main looper. Each test first
 * empties the static device store. It then checks the store, the list text, the latest toast, and
 * whether the activity finishes and with which result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the add reply, through the started activity. The README's start command runs
 * opensWithFormAndList.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so onCreate has read the extras
     * and drawn the list before the test acts.
     */
    static AddDeviceActivity start(Intent intent) {
        return Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
    }

    // sends as the device part does, through the view's handler, and runs the main looper
    static void send(AddDeviceView view, int what, int arg1, Object obj) {
        view.handler.obtainMessage(what, arg1, 0, obj).sendToTarget();
        // Running the looper also runs anything the message posted, such as the finish queued by
        // the finish listener.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void emptyStore() {
        // The list is static and outlives any one activity, so without this the counts would
        // include devices from earlier tests.
        DeviceStore.devices.clear();
    }

    @Test
    public void opensWithFormAndList() {
        AddDeviceActivity activity = start(new Intent());
        AddDeviceView view = activity.findViewById(R.id.add_device_view);
        assertTrue(view.isShown());
        assertTrue(view.firstInput.isShown());
        assertTrue(activity.deviceList.isShown());
        System.out.println("AddDeviceActivity opened: the add-device form, and " + DeviceStore.devices.size()
                + " stored devices in its list");
    }

    @Test
    public void addReplyStoresNineChannelsAndListsThem() {
        AddDeviceActivity activity = start(new Intent());
        // In mode 0 without closeOnAdd, channelCount 12 is capped to nine entries, and the host's
        // update redraws the list.
        send(activity.addDeviceView, 1, 1, "{\"deviceId\":\"D-7\",\"channelCount\":12}");

        assertEquals(9, DeviceStore.devices.size());
        for (int i = 0; i < 9; i++) {
            DeviceInfo channel = DeviceStore.devices.get(i);
            assertEquals("D-7", channel.deviceId);
            assertEquals(i + 1, channel.channelNumber);
            assertEquals(i, channel.channelIndex);
            assertTrue(channel.isChannel);
        }
        assertEquals(activity.getString(R.string.Add_Success), ShadowToast.getTextOfLatestToast());
        String list = activity.deviceList.getText().toString();
        // split drops the empty string after the last newline, so nine lines give length 9.
        assertEquals(9, list.split("\n").length);
        assertTrue(list, list.startsWith("D-7 #1\n") && list.endsWith("D-7 #9\n"));
        // closeOnAdd is false, so the finish branch never runs.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addInModeTwoClosingFinishesWithOk() {
        Intent intent = new Intent().putExtra("mode", 2).putExtra("closeOnAdd", true).putExtra("closeOnFinish", true);
        AddDeviceActivity activity = start(intent);
        activity.addDeviceView.firstInput.setText("D-8");
        send(activity.addDeviceView, 1, 1, "{\"deviceId\":\"D-8\",\"channelCount\":2}");

        // Two channels are stored. refreshViews clears the typed id, and the finish listener posts
        // finish. The mode 2 response then sets RESULT_OK before that posted finish runs.
        assertEquals(2, DeviceStore.devices.size());
        assertEquals("", activity.addDeviceView.firstInput.getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // a view with no host still stores the reply and shows success
        activity = start(intent);
        activity.addDeviceView.host = null;
        // With host null, both the finish branch and update are skipped, and the store grows from
        // 2 to 3.
        send(activity.addDeviceView, 1, 1, "{\"deviceId\":\"D-9\",\"channelCount\":1}");
        assertEquals(3, DeviceStore.devices.size());
        assertEquals(activity.getString(R.string.Add_Success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesThatAreNotValidStoreNothing() {
        AddDeviceActivity activity = start(new Intent());
        // These are three rejects. Text that is not JSON makes parse return null. A missing
        // deviceId reads as empty and fails the id check. arg1 0 skips parsing altogether.
        send(activity.addDeviceView, 1, 1, "not a reply");
        send(activity.addDeviceView, 1, 1, "{\"channelCount\":3}");
        send(activity.addDeviceView, 1, 0, "{\"deviceId\":\"D-9\",\"channelCount\":3}");

        assertTrue(DeviceStore.devices.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.deviceList.getText().toString());
    }
}
