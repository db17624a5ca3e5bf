/*
 * Holds one row of the entry list: a fixed title and a data string that setData can replace.
 */
package edu.soldelix.cs.dartnets.myrun2.models;

public class ManualEntryModel {

    private String title;
    private String data;

    public ManualEntryModel(String title, String data) {
        this.title = title;
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
