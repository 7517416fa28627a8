// Stand-in for Kingdee's EBG host: a detail record's fields as JSON.
package kd.ebg.aqap.common.framework.match;

import org.jdom2.Element;
import org.json.JSONObject;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();

    public static MatchRule getInstance() {
        return INSTANCE;
    }

    public String getDetailJsonWithStructuredData(Element record) {
        JSONObject json = new JSONObject();
        for (Element child : record.getChildren()) {
            json.put(child.getName(), child.getText());
        }
        return json.toString();
    }
}
