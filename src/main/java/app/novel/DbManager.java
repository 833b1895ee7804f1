/*
 * Keeps one SQLiteOpenHelper for the application context in a static field and hands out its
 * writable database. getDatabase makes a new helper only when none exists or the stored helper
 * belongs to a different application context. The constructor stores itself under the same test.
 * onCreate builds the book and chapter tables when the database file is first made.
 */
package app.novel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's one SQLite database and creates the book and chapter tables. Other code may
 * create its own tables in the same database.
 */
public class DbManager extends SQLiteOpenHelper {
    private static DbManager instance;
    private final Context context;

    public DbManager(Context context) {
        super(context.getApplicationContext(), "novel.db", null, 1);
        this.context = context.getApplicationContext();
        synchronized (DbManager.class) {
            if (instance == null || instance.context != this.context) {
                instance = this;
            }
        }
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            // The constructor stores itself in instance, so the new object need not be kept here.
            new DbManager(context);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS book (id TEXT PRIMARY KEY, name TEXT, author TEXT, type TEXT,"
                + " desc TEXT, img_url TEXT, chapter_url TEXT, source TEXT, sort_code INTEGER,"
                + " no_read_num INTEGER, chapter_total_num INTEGER, history_chapter_num INTEGER,"
                + " last_read_position INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS chapter (chapter_id TEXT PRIMARY KEY, book_id TEXT, title TEXT,"
                + " url TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
