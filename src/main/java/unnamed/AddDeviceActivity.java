package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The start: hosts the add-device form above the list of stored devices. The Intent extras mode,
 * closeOnAdd and closeOnFinish set how an add reply is handled.
 */
public class AddDeviceActivity extends Activity {

    boolean closeOnFinish;
    AddDeviceView addDeviceView;
    TextView deviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_device_activity);
        addDeviceView = findViewById(R.id.add_device_view);
        deviceList = findViewById(R.id.device_list);

        Intent intent = getIntent();
        addDeviceView.mode = intent.getIntExtra("mode", 0);
        addDeviceView.closeOnAdd = intent.getBooleanExtra("closeOnAdd", false);
        closeOnFinish = intent.getBooleanExtra("closeOnFinish", false);
        addDeviceView.host = this;
        addDeviceView.responseListener = success -> setResult(success ? RESULT_OK : RESULT_CANCELED);
        // The view tells this listener before the response listener, and finish() sends the result
        // set by then, so it waits for the current message to end.
        addDeviceView.finishListener = view -> view.handler.post(this::finish);
        update("", 0);
    }

    /**
     * Redraws the list of stored devices, a line each; the arguments are the caller's and do not
     * change what it shows.
     */
    void update(String text, int kind) {
        StringBuilder lines = new StringBuilder();
        for (DeviceInfo device : DeviceStore.devices) {
            lines.append(device.deviceId).append(" #").append(device.channelNumber).append('\n');
        }
        deviceList.setText(lines);
    }
}
