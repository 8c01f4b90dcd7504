/*
 * Read-only country entry with an int id and a countrie_name string, and no setters.
 */
package com.dalvonia.im.model;

public class CountryBean {
    private int id;
    private String countrie_name;

    public int getId() {
        return id;
    }

    public String getCountrie_name() {
        return countrie_name;
    }
}
