/*
 * Reads CategoryItem records from a JSON asset with Gson and filters them by category, and parses
 * essay lists from JSON text. Each call of loadItems or getCategoryList reads and parses the whole
 * asset again through readItems. readItems turns a failed read into a log line and an empty list,
 * so both filters then return empty lists.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.essay.Essay;
import app.ui.adapter.CategoryItem;
import cyvato.caipuzuofa2.SApplicationController;

/**
 * Category records from a JSON asset (CategoryItem fields), and the essay lists of the list API.
 */
public class CategoryRepository {
    public static final String ASSET = "qimeng_tupian.json";

    /** The records of the asset whose category (mfenlei) is position. */
    public List<CategoryItem> loadItems(String assetName, int position) {
        List<CategoryItem> list = new ArrayList<CategoryItem>();
        for (CategoryItem item : readItems(assetName)) {
            // This compares the category number itself, while getCategoryList compares its text
            // form, so there "3" matches 3 but "03" does not.
            if (item.getFenlei() == position) {
                list.add(item);
            }
        }
        return list;
    }

    /** The records of the category written as fenlei. */
    public List<CategoryItem> getCategoryList(String fenlei, int type) {
        List<CategoryItem> list = new ArrayList<CategoryItem>();
        for (CategoryItem item : readItems(ASSET)) {
            if (String.valueOf(item.getFenlei()).equals(fenlei)) {
                list.add(item);
            }
        }
        return list;
    }

    public List<CategoryItem> readItems(String assetName) {
        try (InputStreamReader reader = new InputStreamReader(
                SApplicationController.getApp().getAssets().open(assetName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<CategoryItem>>() {
            }.getType());
        } catch (IOException e) {
            LogUtil.info("CategoryRepository", "read " + assetName + ": " + e);
            return new ArrayList<CategoryItem>();
        }
    }

    /**
     * Gson returns null for null or empty input and throws on text that is not a JSON array of
     * essays.
     */
    public static List<Essay> parseEssays(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Essay>>() {
        }.getType());
    }
}
