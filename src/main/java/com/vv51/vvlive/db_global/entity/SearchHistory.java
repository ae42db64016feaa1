/*
 * Four-field holder with no logic: the constructors and setters copy values in as given, so every
 * field is null under the no-argument constructor until it is set.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * One search of the song search page. The searched text is kept in category.
 */
public class SearchHistory {

    private Long searchHistoryId;
    private String keyword;
    private String category;
    /**
     * Boxed Long, so a history built without a time holds null; any ordering of entries by this
     * value must handle null first.
     */
    private Long searchTime;

    public SearchHistory() {
    }

    /**
     * keyword and category are adjacent String parameters. Because the searched text belongs in
     * category, passing it in keyword's position still compiles but stores it in the wrong field.
     */
    public SearchHistory(Long searchHistoryId, String keyword, String category, Long searchTime) {
        this.searchHistoryId = searchHistoryId;
        this.keyword = keyword;
        this.category = category;
        this.searchTime = searchTime;
    }

    public Long getSearchHistoryId() {
        return searchHistoryId;
    }

    public void setSearchHistoryId(Long searchHistoryId) {
        this.searchHistoryId = searchHistoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }
}
