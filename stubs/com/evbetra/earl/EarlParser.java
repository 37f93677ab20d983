/*
 * Stand-in for the parser of the RSS library behind com.evbetra.earl, which no registry here
 * serves. It reads an RSS 2.0 document with Android's XmlPullParser: each channel item's title,
 * link, description and pubDate (RFC 822). Other feed formats are not read.
 */
package com.evbetra.earl;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.DataFormatException;

public class EarlParser {

    /**
     * Reads at most maxItems items, or all of them when maxItems is 0. A document whose root is not
     * rss, or a pubDate that is not RFC 822, throws DataFormatException.
     */
    public static Feed parseOrThrow(InputStream input, int maxItems)
            throws XmlPullParserException, IOException, DataFormatException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(input, null);
        parser.nextTag();
        if (!"rss".equals(parser.getName())) {
            throw new DataFormatException("not an RSS document: " + parser.getName());
        }
        Feed feed = new Feed();
        Item item = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("item".equals(name)) {
                    item = new Item();
                } else if (item != null && "title".equals(name)) {
                    item.title = parser.nextText();
                } else if (item != null && "link".equals(name)) {
                    item.link = parser.nextText();
                } else if (item != null && "description".equals(name)) {
                    item.description = parser.nextText();
                } else if (item != null && "pubDate".equals(name)) {
                    item.publicationDate = parseDate(parser.nextText());
                }
            } else if (parser.getEventType() == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                feed.getItems().add(item);
                item = null;
                if (maxItems > 0 && feed.getItems().size() == maxItems) {
                    break;
                }
            }
        }
        return feed;
    }

    private static Date parseDate(String text) throws DataFormatException {
        try {
            return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).parse(text.trim());
        } catch (ParseException e) {
            throw new DataFormatException("not an RFC 822 date: " + text);
        }
    }
}
