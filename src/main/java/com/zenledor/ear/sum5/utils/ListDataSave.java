/*
 * Stores lists of strings as JSON text in a named private SharedPreferences file, one list per
 * tag, using Gson both ways.
 */
package com.zenledor.ear.sum5.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSave {

    private SharedPreferences preferences;

    public ListDataSave(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> dataList) {
        // apply() writes to disk asynchronously, but later reads in the same process already see
        // the new value.
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    public List<String> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        // A tag never written gives a new empty list rather than null.
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken keeps the generic ArrayList<String> type that Gson needs at
        // runtime.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
