// Stand-in for Kingdee's EBG host: the types of a detail's unique fields.
package kd.ebg.aqap.common.constant;

public enum DetailUniqueTypeEnum {
    STRING;

    public String getType() {
        return name();
    }
}
