package app.ui;

/**
 * One request file read back from the request cache (RequestCacheFiles): its text and the file
 * name it is known by.
 */
public final class CachedRequest {
    public final String content;
    public String name;

    public CachedRequest(char[] content) {
        this.content = new String(content);
    }
}
