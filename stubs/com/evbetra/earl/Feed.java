/*
 * Stand-in for the Feed type of the RSS library behind com.evbetra.earl, which no registry here
 * serves: the items that EarlParser read from a channel.
 */
package com.evbetra.earl;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    private final List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }
}
