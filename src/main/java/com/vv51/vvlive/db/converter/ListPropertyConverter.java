/*
 * Maps a list of strings to one string for storage and back. Each element is written followed by
 * "_", and reading splits the string on "_".
 */
package com.vv51.vvlive.db.converter;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListPropertyConverter implements PropertyConverter<List<String>, String> {

    private static Logger2 log = Logger2.getLogger(ListPropertyConverter.class);

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return conver2List(databaseValue);
    }

    /**
     * Null or empty input gives an empty list; otherwise the result comes from Arrays.asList, so
     * the returned list is fixed-size.
     */
    private List<String> conver2List(String val) {
        List<String> list = new ArrayList<>();
        if (val != null && !"".equals(val)) {
            list = Arrays.asList(val.split("_"));
            log.info("conver2List list : " + list.toString());
        }
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return conver2String(entityProperty);
    }

    private String conver2String(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        for (String str : list) {
            // Example: ["a", "b"] becomes "a_b_", and split drops the trailing empty piece, so it
            // reads back as ["a", "b"]; an element containing "_" reads back as several elements.
            buffer.append(str + "_");
        }
        log.info("conver2String buffer : " + buffer.toString());
        return buffer.toString();
    }

}
