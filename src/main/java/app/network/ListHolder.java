/*
 * Keeps one static list of Audiobook shared by the whole process; setItems swaps its contents in
 * place.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import app.audiobook.Audiobook;

public class ListHolder {
    public static List<Audiobook> items=new ArrayList<Audiobook>();
    public static void setItems(List<Audiobook> items_) {
        items.clear();
        items.addAll(items_);
    }
}
