/*
 * Keeps added devices in one static in-memory list, which addDevices appends to, keeping
 * duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored devices, kept in memory.
 */
class DeviceStore {

    static final List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

    static DeviceParser deviceParser = new DeviceParser();

    static void addDevices(List<DeviceInfo> list) {
        devices.addAll(list);
    }
}
