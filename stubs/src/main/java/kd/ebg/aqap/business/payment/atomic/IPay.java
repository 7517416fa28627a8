// Stand-in for Kingdee's EBG host: a payment service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IPay extends IBankService {
    int getBatchSize();

    // the service that queries the state of a submitted payment
    Class<? extends IQueryPay> defaultQueryClass();

    boolean match(PaymentInfo paymentInfo);

    EBBankPayResponse doBiz(BankPayRequest request);
}
