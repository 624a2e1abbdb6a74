/*
 * Holds a news item's name, description and media URL, all fixed at construction. ListAdapterNews
 * calls equals on getMediaurl, so the URL must not be null.
 */
package hu.dalsalia.judoinside.adapters.items;

public class News {
    /**
     * The constructor always replaces these empty defaults with its arguments, null included.
     */
    private String mDescription = "";
    private String mMediaurl = "";
    private String mName = "";

    public News(String name, String description, String mediaurl) {
        this.mName = name;
        this.mDescription = description;
        this.mMediaurl = mediaurl;
    }

    public String getMediaurl() {
        return this.mMediaurl;
    }

    public String getName() {
        return this.mName;
    }

    public String getDescription() {
        return this.mDescription;
    }
}
