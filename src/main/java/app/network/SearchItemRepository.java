package app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.audiobook.Audiobook;

/**
 * Reads the list API's answer, a JSON array of Audiobook records.
 */
public class SearchItemRepository {
    /**
     * webpage is the answer's text and must be a JSON array.
     */
    public static List<Audiobook> parse(String webpage) {
        return new Gson().fromJson(webpage, new TypeToken<List<Audiobook>>() {
        }.getType());
    }
}
