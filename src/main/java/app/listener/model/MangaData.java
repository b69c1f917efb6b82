package app.listener.model;

import java.util.ArrayList;

/**
 * One title page: its info, every chapter, and the first ten chapters for the preview.
 */
public class MangaData {
    public AdItem info = new AdItem();
    public ArrayList<ChapterInfo> allChapters = new ArrayList<>();
    /**
     * previewChapters is filled separately from allChapters, and nothing here keeps the two in
     * step.
     */
    public ArrayList<ChapterInfo> previewChapters = new ArrayList<>();
}
