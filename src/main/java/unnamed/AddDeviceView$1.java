package unnamed;

import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * Dispatches on msg.what; codes without a case here are ignored.
 */
class AddDeviceView$1 implements MessageHandler.Callback
{
    final AddDeviceView view;

    AddDeviceView$1(AddDeviceView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                view.loadingDialog.dismiss();
                break;
            }
            case 1: {
                // In mode 3 the three inputs are cleared and the listener is told false, whatever
                // arg1 holds.
                if (view.mode == 3) {
                    view.firstInput.setText("");
                    view.secondInput.setText("");
                    view.thirdInput.setText("");
                    if (view.responseListener != null) {
                        view.responseListener.onResponse(false);
                    }
                } else if (msg.arg1 == 1) {
                    view.loadingDialog.dismiss();
                    // msg.obj is turned into a string before parsing, so it must not be null here
                    // or in case 4.
                    final DeviceInfo device = DeviceStore.deviceParser.parse(msg.obj.toString(), true);
                    if (device != null && device.valid) {
                        final ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
                        // at most nine channel entries are created
                        final int count = (device.channelCount > 9) ? 9 : device.channelCount;
                        // For channelCount 12 this yields channels numbered 1 to 9 with indexes 0
                        // to 8; zero or less adds an empty list.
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
                            view.host.update("", 1);
                        }
                        // Only mode 2 reports success to the response listener; the success
                        // message shows in every mode.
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
                view.handleFailure();
                break;
            }
            case 4: {
                view.loadingDialog.dismiss();
                view.showMessage(view.getContext(), msg.obj.toString(), 3000);
                break;
            }
            case 5: {
                view.refreshViews();
                if (msg.arg1 == 1) {
                    view.reload();
                }
                break;
            }
        }
    }
}
