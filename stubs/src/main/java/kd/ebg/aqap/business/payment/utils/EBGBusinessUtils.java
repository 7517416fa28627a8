// Stand-in for Kingdee's EBG host: sets a payment's state with the bank's code and message.
package kd.ebg.aqap.business.payment.utils;

import java.util.List;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class EBGBusinessUtils {
    public static void setPaymentState(List<PaymentInfo> paymentInfos, PaymentState state, String reason,
            String bankCode, String bankMsg) {
        paymentInfos.forEach(paymentInfo -> setPaymentState(paymentInfo, state, reason, bankCode, bankMsg));
    }

    public static void setPaymentState(PaymentInfo paymentInfo, PaymentState state, String reason, String bankCode,
            String bankMsg) {
        paymentInfo.setPaymentState(state);
        paymentInfo.setBankStatus(bankCode);
        paymentInfo.setBankMsg(bankMsg);
    }
}
