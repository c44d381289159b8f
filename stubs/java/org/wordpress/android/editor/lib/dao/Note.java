// Stand-in for the editor library (org.wordpress.android.editor.lib): a stored note.
package org.wordpress.android.editor.lib.dao;

public class Note {
    private final long id;
    private String content;

    Note(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
