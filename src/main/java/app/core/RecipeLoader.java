package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.audiobook.Audiobook;
import app.novel.DbManager;

/**
 * The local list: Audiobook records kept in their own table of the app's database, paged in the
 * order they were added.
 */
public class RecipeLoader {
    public SQLiteDatabase db;
    public Gson gson = new Gson();

    public RecipeLoader(Context context) {
        db = DbManager.getDatabase(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS recipe (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    public void add(Audiobook item) {
        db.execSQL("INSERT INTO recipe (data) VALUES (?)", new Object[]{gson.toJson(item)});
    }

    public List<Audiobook> loadPage(int start, int count) {
        List<Audiobook> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT data FROM recipe ORDER BY _id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(count), String.valueOf(start)})) {
            while (cursor.moveToNext()) list.add(gson.fromJson(cursor.getString(0), Audiobook.class));
        }
        return list;
    }
}
