package app.listener.model;

/**
 * A listed title with its latest chapter.
 */
public class MangaItem {
    /**
     * Both parts start non-null, so toString works before either is filled.
     */
    public AdItem manga = new AdItem();
    public ChapterInfo chapter = new ChapterInfo();

    @Override
    public String toString() {
        return "MangaItem{manga=" + manga + ", chapter=" + chapter + "}";
    }
}
