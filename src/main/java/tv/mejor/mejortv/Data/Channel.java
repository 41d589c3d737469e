/*
 * Immutable pair of a channel id and a display name. Tests pass it to favourite,
 * picture-in-picture and cast reports.
 */
package tv.mejor.mejortv.Data;

public class Channel {

    private final String channelId;
    private final String channelName;

    public Channel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

}
