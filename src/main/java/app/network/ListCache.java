package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 利用 SharedPreferences 实现列表缓存功能
 */
public class ListCache {

    /**
     * 为 List缓存 创建一个特定的 SharedPreferences
     */

    public SharedPreferences prefs;

    /**
     * Each instance keeps its own prefs file, named by pfName.
     */
    public ListCache(Context context,String pfName) {
        prefs=context.getSharedPreferences(pfName, Context.MODE_PRIVATE);
    }

    /**
     * 从 disk 中加载缓存的数据
     */

    public <T> List<T> getList(String key, Class<T> clazz) {
        List<T> datas = new ArrayList<>();
        //利用 prefs 获取包含序列化数据的字符串
        String data = prefs.getString(key, null);
        if (data == null) {
            return datas;
        } else {
            //利用 gson 将 data 转化为数组并返回
            Gson gson = new Gson();
            // T is erased at runtime, so the element class is passed in to build the list type.
            datas = gson.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
            return datas;
        }
    }

    /**
     * 删除缓存数据
     */
    public <T> void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * 保存 数据 到 disk，以 key 作为标识符
     */
    public <T> void saveList(String key, List<T> datas) {
    //如果数据不存在，将不会写入
        if (datas != null && datas.size() > 0) {
            //将 list 转换为 json 字符串
            Gson gson = new Gson();
            String json = gson.toJson(datas);
            // 清楚旧数据
            SharedPreferences.Editor editor = prefs.edit();
            // Wipes every key in this prefs file, so only one list per file survives each save.
            editor.clear();
            // 保存新数据
            editor.putString(key, json);
            editor.apply();
        }
    }
}
