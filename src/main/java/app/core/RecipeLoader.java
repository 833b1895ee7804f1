/*
 * Stores Audiobook records as Gson JSON in a recipe table of the shared database and reads them
 * back in pages. The constructor creates the table when it is absent. When the table holds no
 * rows, it fills the table from the packed asset by passing each parsed record to add. loadPage
 * sorts on the autoincrement key, so pages keep the order in which rows were added.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.audiobook.Audiobook;
import app.network.LogUtil;
import app.novel.DbManager;

/**
 * The local list: Audiobook records kept in their own table of the app's database, one row per
 * item id, paged in the order they were added. An empty table is filled from the packed asset.
 */
public class RecipeLoader {
    public SQLiteDatabase db;
    private static final String ASSET = "recipes.json";
    public Gson gson = new Gson();

    public RecipeLoader(Context context) {
        db = DbManager.getDatabase(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS recipe (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " item_id TEXT UNIQUE, data TEXT)");
        // A table with rows is never filled again; if the asset read fails and leaves the table
        // empty, the fill is tried again on the next construction.
        if (DatabaseUtils.queryNumEntries(db, "recipe") == 0) {
            try (InputStreamReader reader = new InputStreamReader(
                    context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                for (Audiobook item : gson.fromJson(reader, Audiobook[].class)) add(item);
            } catch (IOException e) {
                LogUtil.info("RecipeLoader", "read " + ASSET + ": " + e);
            }
        }
    }

    public void add(Audiobook item) {
        // INSERT OR IGNORE keeps the first row for an item id, so a later add with the same id
        // changes nothing.
        db.execSQL("INSERT OR IGNORE INTO recipe (item_id, data) VALUES (?, ?)",
                new Object[]{item.getId(), gson.toJson(item)});
    }

    public List<Audiobook> loadPage(int start, int count) {
        List<Audiobook> list = new ArrayList<>();
        // With start 20 and count 10 this returns the 21st to 30th rows by _id; a start past the
        // end gives an empty list.
        try (Cursor cursor = db.rawQuery("SELECT data FROM recipe ORDER BY _id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(count), String.valueOf(start)})) {
            while (cursor.moveToNext()) list.add(gson.fromJson(cursor.getString(0), Audiobook.class));
        }
        return list;
    }
}
