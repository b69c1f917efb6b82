/*
 * Plain holder for one chapter row: every text field starts as an empty string and read starts
 * false.
 */
package app.listener.model;

public class ChapterInfo {
    public String title = "";
    public String name = "";
    public String url = "";
    public String time = "";
    public String views = "";
    public boolean read = false;

    @Override
    public String toString() {
        return "ChapterInfo{name='" + name + "', title='" + title + "', url='" + url + "'}";
    }
}
