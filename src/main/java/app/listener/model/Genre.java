/*
 * Pairs a menu name with its list url; Favorite and Search carry an empty url.
 */
package app.listener.model;

public class Genre {
    public String name = "";
    public String url = "";

    public Genre(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
