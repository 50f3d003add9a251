/*
 * Keyed entry store: open an entry, finish it with a success flag, read it back.
 */
package app.download.cache;

public interface ResourceCache {
    String getFilePath(String url);

    boolean finishEdit(String url, boolean isSuccess);

    String openEntry(String hashKey);

    String readEntry(String hashKey);
}
