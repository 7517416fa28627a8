// Stand-in for Kingdee's EBG host: keeps the route a payment took and the class chosen for it.
package kd.ebg.aqap.business.payment.atomic;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.model.PaymentInfo;

public class PretreatmentTrace {
    private final List<String> routes = new ArrayList<>();

    public void addRoute(boolean defaultRoute, String field, String matchType, String value) {
        routes.add((defaultRoute ? "default: " : "") + field + " " + matchType + " " + value);
    }

    public void setImplClassName(PaymentInfo paymentInfo, String className) {
        paymentInfo.setImplClassName(className);
    }

    public void setPayRouteTrace(PaymentInfo paymentInfo, BusiImplInfo busiImplInfo) {
        paymentInfo.setPayRouteTrace(String.join("; ", routes));
    }
}
