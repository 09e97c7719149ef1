/*
 * Pairs a section title with its card list; both are set once in the constructor and are only read
 * afterwards.
 */
package lordatra.rksssi.worldinshort.news_module;

import java.util.ArrayList;

import lordatra.rksssi.worldinshort.DataObject;

/**
 * One dashboard section: its title and its cards.
 */
public class SectionModel {
    private String sectionLabel;
    private ArrayList<DataObject> itemArrayList;

    public SectionModel(String sectionLabel, ArrayList<DataObject> itemArrayList) {
        this.sectionLabel = sectionLabel;
        // The list reference is kept rather than copied, so later changes by the caller show up in
        // the section.
        this.itemArrayList = itemArrayList;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public ArrayList<DataObject> getItemArrayList() {
        return itemArrayList;
    }
}
