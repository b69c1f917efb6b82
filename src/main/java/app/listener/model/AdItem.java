package app.listener.model;

import java.util.Comparator;

/**
 * One title as listed or stored: also the comparator that sorts stored favorites newest first.
 */
public class AdItem implements Comparator<AdItem> {
    /**
     * Every string starts empty rather than null, so toString works before parsing fills the item.
     */
    public String title = "";
    public String url = "";
    public String image = "";
    public String description = "";
    public long updateTime = 0;

    @Override
    public int compare(AdItem first, AdItem second) {
        // A larger updateTime sorts first. Long.compare avoids the overflow that subtracting two
        // longs can cause.
        return Long.compare(second.updateTime, first.updateTime);
    }

    @Override
    public String toString() {
        return "AdItem{title='" + title + "', url='" + url + "', image='" + image + "'}";
    }
}
