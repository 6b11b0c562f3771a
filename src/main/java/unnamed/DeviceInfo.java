package unnamed;

/**
 * A device as the add reply names it, or one of its channels.
 */
class DeviceInfo {

    public String deviceId;
    public int channelCount;
    public int channelNumber;
    public int channelIndex;
    public boolean isChannel;
    public boolean valid;
}
