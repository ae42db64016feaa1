/*
 * Carries the hot list's location, gender and category filters on top of the paging state
 * inherited from PageCounter. All three are plain mutable strings, and the presenter starts them
 * from saved preferences or empty strings and resets them through the setters.
 */
package com.vv51.vvlive.ui.main.homepage.hot;

import com.vv51.vvlive.utils.PageCounter;

public class FilterParams extends PageCounter {

    private String location;
    private String gender;
    private String category;

    public FilterParams(String location, String gender, String category) {
        this.location = location;
        this.gender = gender;
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
