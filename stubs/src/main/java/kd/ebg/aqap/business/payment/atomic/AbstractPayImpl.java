// Stand-in for Kingdee's EBG host: the base of a payment service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.AbstractBizImpl;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;

public abstract class AbstractPayImpl extends AbstractBizImpl<BankPayRequest, EBBankPayResponse> {
}
