// Stand-in for Kingdee's EBG host: how a route matches a field.
package kd.ebg.aqap.business.payment.route;

public enum MatchTypeEnum {
    EQUALS("等于");

    private final String desc;

    MatchTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
