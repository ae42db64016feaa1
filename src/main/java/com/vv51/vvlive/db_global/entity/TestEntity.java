/*
 * Five-field holder with no logic: the constructors and setters assign values as given, and the
 * no-argument constructor leaves the object fields null and boolValue false.
 */
package com.vv51.vvlive.db_global.entity;

/**
 * Row of the test table.
 */
public class TestEntity {

    private Long id;
    private String external;
    /**
     * Primitive boolean, so it can never be null and defaults to false; its getter is named
     * getBoolValue rather than isBoolValue, and code that looks up accessors by name must use that
     * form.
     */
    private boolean boolValue;
    private Long longValue;
    private String text;

    public TestEntity() {
    }

    public TestEntity(Long id, String external, boolean boolValue, Long longValue, String text) {
        this.id = id;
        this.external = external;
        this.boolValue = boolValue;
        this.longValue = longValue;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExternal() {
        return external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    public void setBoolValue(boolean boolValue) {
        this.boolValue = boolValue;
    }

    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(Long longValue) {
        this.longValue = longValue;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
