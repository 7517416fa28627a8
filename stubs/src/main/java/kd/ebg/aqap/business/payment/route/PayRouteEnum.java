// Stand-in for Kingdee's EBG host: the fields that a payment is routed by.
package kd.ebg.aqap.business.payment.route;

public enum PayRouteEnum {
    USE_CN("用途");

    private final String desc;

    PayRouteEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
