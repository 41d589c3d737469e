package tv.mejor.mejortv.Data;

public class TvChannelProgram {

    // The programme's start in seconds since the epoch, as text.
    private final String start;
    private final String tvChannelTitle;

    public TvChannelProgram(String start, String tvChannelTitle) {
        this.start = start;
        this.tvChannelTitle = tvChannelTitle;
    }

    public String getStart() {
        return start;
    }

    public String getTvChannelTitle() {
        return tvChannelTitle;
    }

}
