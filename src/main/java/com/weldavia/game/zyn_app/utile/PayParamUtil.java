/*
 * Converts between a key/value map and the flat XML that WeChat Pay exchanges. buildXml writes one
 * CDATA-wrapped element per entry, and parseXml keeps only the text of the root element's direct
 * children.
 */
package com.weldavia.game.zyn_app.utile;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付参数：请求体 XML 的拼装与应答 XML 的解析
 */
public class PayParamUtil {

    /**
     * Builds WeChat Pay's request body: &lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt; in the map's key
     * order, values in CDATA.
     */
    public static String buildXml(SortedMap map) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            // Keys are written as tag names without escaping, and a null value becomes empty
            // CDATA. For example, {a=1, b=null} gives
            // <xml><a><![CDATA[1]]></a><b><![CDATA[]]></b></xml>.
            sb.append("<").append(entry.getKey()).append("><![CDATA[")
                    .append(value == null ? "" : value.toString())
                    .append("]]></").append(entry.getKey()).append(">");
        }
        return sb.append("</xml>").toString();
    }

    /**
     * Reads the children of WeChat Pay's &lt;xml&gt; reply into a map; null when the text is not
     * such XML.
     */
    public static Map parseXml(String xml) {
        if (xml == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // depth counts open tags, so the root is 1 and its children are 2. Whitespace between
            // children (depth 1) and text nested deeper are both skipped.
            int depth = 0;
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    name = parser.getName();
                    // Any root other than <xml> means the reply is not in the expected shape.
                    if (depth == 1 && !"xml".equals(name)) {
                        return null;
                    }
                } else if (event == XmlPullParser.TEXT && depth == 2 && name != null) {
                    // name is cleared at each end tag, so only text directly inside a child is
                    // kept, trimmed. If a child name repeats, its last value wins.
                    result.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                    name = null;
                }
            }
        } catch (Exception e) {
            // Malformed XML returns the same null as a wrong root.
            return null;
        }
        return result;
    }
}
