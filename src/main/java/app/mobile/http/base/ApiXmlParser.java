/*
 * Reads an XML list of API entries from a stream and builds a BaseApi for each clazz element,
 * keyed by its name attribute. parseApis scans the document and passes each clazz start tag to
 * parseApi, which reads the attributes and then the child elements up to the matching clazz end
 * tag. Every method moves the same pull parser. Each child reader advances it one event through
 * readElementValue, stores any text on the BaseApi, and returns that event for parseApi to act on.
 */
package app.mobile.http.base;

import android.text.TextUtils;
import android.util.Pair;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ApiXmlParser {
    private final XmlPullParser parser = Xml.newPullParser();

    public ApiXmlParser(InputStream inputStream) {
        try {
            // The encoding is given explicitly, so the parser does not detect it from the stream.
            this.parser.setInput(inputStream, "UTF-8");
        } catch (XmlPullParserException e) {
        }

    }

    /**
     * Expects the parser to be on a clazz start tag. If name, resource_kind or resource_identifier
     * is missing, it returns null without moving the parser. need_relogon turns false only for the
     * exact value "false", so "False" keeps it true. resource_kind must match an EntityKind name
     * exactly, or valueOf throws IllegalArgumentException.
     */
    private BaseApi parseApi() throws IOException, XmlPullParserException {
        String text = null;
        String resourceKind = null;
        Boolean needRelogon = Boolean.TRUE;
        String resourceIdentifier = null;

        for(int i = 0; i < this.parser.getAttributeCount(); ++i) {
            if (this.parser.getAttributeName(i).equals("name")) {
                text = this.parser.getAttributeValue(i);
            } else if (this.parser.getAttributeName(i).equals("resource_kind")) {
                resourceKind = this.parser.getAttributeValue(i);
            } else if (this.parser.getAttributeName(i).equals("resource_identifier")) {
                resourceIdentifier = this.parser.getAttributeValue(i);
            } else if (this.parser.getAttributeName(i).equals("need_relogon")) {
                String value = this.parser.getAttributeValue(i);
                if(!TextUtils.isEmpty(value) && value.equals("false")) {
                    needRelogon = Boolean.FALSE;
                }
            }
        }

        if (text != null && resourceKind != null && resourceIdentifier != null) {
            BaseApi api = new BaseApi(text, this.parseEntityKind(resourceKind), resourceIdentifier, needRelogon);

            // the event returned by a child parser is handled before reading the next one
            outer:
            while(true) {
                // Trace for <select>Name</select>: parseSelect returns TEXT, which takes the last
                // else back here. next() then yields the select end tag, which is not clazz, so
                // reading goes on. Only the clazz end tag returns the api; reaching END_DOCUMENT
                // first returns null and drops it.
                int type = this.parser.next();
                // A child parser returns the event after its start tag, and that event is examined
                // here instead of reading a new one.
                while(type != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.END_TAG) {
                        if (this.parser.getName().equals("clazz")) {
                            return api;
                        }
                        continue outer;
                    } else if (type == XmlPullParser.START_TAG) {
                        if (this.parser.getName().equals("select")) {
                            type = this.parseSelect(api);
                        } else if (this.parser.getName().equals("orderby")) {
                            type = this.parseOrderBy(api);
                        } else if (this.parser.getName().equals("key")) {
                            type = this.parseKey(api);
                        } else if(this.parser.getName().equals("expand")) {
                            type = this.parseExpand(api);
                        } else if (this.parser.getName().equals("method")) {
                            type = this.parseMethod(api);
                        } else if (this.parser.getName().equals("param")) {
                            type = this.parseParam(api);
                        } else {
                            // Other start tags are passed over, but their contents are still
                            // scanned, so a known child nested inside one is applied too.
                            continue outer;
                        }
                    } else {
                        continue outer;
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    private int parseExpand(BaseApi api) throws IOException, XmlPullParserException {
        Pair pair = this.readElementValue();
        if (pair.second != null) {
            api.setExpand((String)pair.second);
        }

        return (Integer)pair.first;
    }

    /**
     * kind must name a KeyType exactly, or valueOf throws. The key is set only when both kind and
     * text are present, and i is reused to hold the returned event.
     */
    private int parseKey(BaseApi api) throws IOException, XmlPullParserException {
        BaseApi.KeyType keyType = null;

        int i;
        for(i = 0; i < this.parser.getAttributeCount(); ++i) {
            if (this.parser.getAttributeName(i).equals("kind")) {
                keyType = this.parseKeyType(this.parser.getAttributeValue(i));
            }
        }

        Pair pair = this.readElementValue();
        i = (Integer)pair.first;
        if (keyType != null && pair.second != null) {
            api.setKey((String)pair.second, keyType);
        }

        return i;
    }

    private BaseApi.KeyType parseKeyType(String string) {
        return BaseApi.KeyType.valueOf(string);
    }

    private BaseApi.EntityKind parseEntityKind(String string) {
        return BaseApi.EntityKind.valueOf(string);
    }

    private int parseMethod(BaseApi api) throws IOException, XmlPullParserException {
        Pair pair = this.readElementValue();
        if (pair.second != null) {
            api.setHttpMethod((String)pair.second);
        }

        return (Integer)pair.first;
    }

    private int parseOrderBy(BaseApi api) throws IOException, XmlPullParserException {
        Pair pair = this.readElementValue();
        if (pair.second != null) {
            api.setOrderBy((String)pair.second);
        }

        return (Integer)pair.first;
    }

    /**
     * The param text sets the read-only flag through boolean parsing.
     */
    private int parseParam(BaseApi api) throws IOException, XmlPullParserException {
        Pair pair = this.readElementValue();
        if (pair.second != null) {
            api.setReadOnly((String)pair.second);
        }

        return (Integer)pair.first;
    }

    private int parseSelect(BaseApi api) throws IOException, XmlPullParserException {
        Pair pair = this.readElementValue();
        if (pair.second != null) {
            api.setSelect((String)pair.second);
        }

        return (Integer)pair.first;
    }

    /**
     * Advances exactly one event and keeps its text only for TEXT, so <orderby/> gives (END_TAG,
     * null). Text comes back as read, surrounding whitespace included.
     */
    private Pair readElementValue() throws IOException, XmlPullParserException {
        String text = null;
        int eventType = this.parser.next();
        if (eventType == XmlPullParser.TEXT) {
            text = this.parser.getText();
        }

        return new Pair(eventType, text);
    }

    /**
     * Entries that fail the required-attribute check are left out. A repeated name keeps the later
     * entry, because put replaces the earlier one. After parseApi returns, the loop's next() moves
     * past the clazz end tag.
     */
    public Map parseApis() throws IOException, XmlPullParserException {
        HashMap result = new HashMap();

        for(int eventType = this.parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = this.parser.next()) {
            if (eventType == XmlPullParser.START_TAG && this.parser.getName().equals("clazz")) {
                BaseApi api = this.parseApi();
                if (api != null) {
                    result.put(api.getName(), api);
                }
            }
        }

        return result;
    }
}
