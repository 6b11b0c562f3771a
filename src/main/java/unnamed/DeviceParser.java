package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an add reply, a JSON object with deviceId and channelCount.
 */
class DeviceParser {

    /**
     * Returns null when the text is not a JSON object; the device is valid unless requireId is set
     * and the id is empty.
     */
    public DeviceInfo parse(String text, boolean requireId) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        DeviceInfo device = new DeviceInfo();
        device.deviceId = json.optString("deviceId");
        device.channelCount = json.optInt("channelCount");
        device.valid = !(requireId && device.deviceId.isEmpty());
        return device;
    }
}
