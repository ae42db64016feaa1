package com.vv51.vvlive.vvbase.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * A deep copy made through JSON, so a listener that changes the items leaves the source list
     * as it was. Null items stay null.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyList(List<T> list) {
        List<T> copy = new ArrayList<T>(list.size());
        for (T item : list) {
            copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }
}
