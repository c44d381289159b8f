// Stand-in for the editor library (org.wordpress.android.editor.lib): notes kept in SQLite.
package org.wordpress.android.editor.lib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaoManager extends SQLiteOpenHelper {
    private static DaoManager instance;
    private final Context app;

    private DaoManager(Context app) {
        super(app, "notes.db", null, 1);
        this.app = app;
    }

    // One per application: a new one (e.g. the next Robolectric test's) gets its own helper.
    public static synchronized DaoManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new DaoManager(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, folder_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Returns null when the insert fails.
    public Note createNote(String content, long folderId) {
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("folder_id", folderId);
        long id = getWritableDatabase().insert("note", null, values);
        return id == -1 ? null : new Note(id, content);
    }

    public Note getNote(long id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT content FROM note WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? new Note(id, c.getString(0)) : null;
        }
    }

    public void updateNote(Note note) {
        ContentValues values = new ContentValues();
        values.put("content", note.getContent());
        getWritableDatabase().update("note", values, "id = ?", new String[]{String.valueOf(note.getId())});
    }
}
