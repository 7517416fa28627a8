// Stand-in for Kingdee's EBG host: a child element holding CDATA.
package kd.ebg.egf.common.codeless.PackerUtil;

import org.jdom2.CDATA;
import org.jdom2.Element;

public class JDomExtUtils {
    public static Element addChildCDData(Element parent, String name, String text) {
        Element child = new Element(name).addContent(new CDATA(text));
        parent.addContent(child);
        return child;
    }
}
