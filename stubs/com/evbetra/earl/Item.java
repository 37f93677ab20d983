/*
 * Stand-in for the Item type of the RSS library behind com.evbetra.earl, which no registry here
 * serves: one RSS 2.0 item, as EarlParser read it.
 */
package com.evbetra.earl;

import java.util.Date;

public class Item {
    String title;
    String link;
    String description;
    Date publicationDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }
}
