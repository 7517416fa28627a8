// Stand-in for Kingdee's EBG host: the states of a payment.
package kd.ebg.aqap.common.entity.biz.status;

public enum PaymentState {
    UNKNOWN, SUCCESS, FAIL, SUBMITED
}
