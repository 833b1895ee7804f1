/*
 * Supplies a fixed list of sixteen recipe category labels.
 */
package app.recipe.category;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RecipeCategories {
    public String[] categories = {
            "家常菜", "汤卤炖", "午餐", "宴客聚会", "清肺止咳", "节日美食",
            "地方特色", "下酒菜", "快手菜", "肉类", "晚餐", "宵夜",
            "食疗养生", "培根", "美容养颜", "减脂健身"
    };

    /**
     * The Context argument is not used.
     */
    public RecipeCategories(Context context) {
    }

    public List<String> getCategories(){
        // Returns a new ArrayList on each call, in array order, so callers can modify it without
        // changing categories.
        List<String> mCate =  new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            mCate.add(categories[i]);
        }
        return mCate;
    }
}
