// Stand-in for Kingdee's EBG host: the base of a balance service.
package kd.ebg.aqap.business.balance.atomic;

import kd.ebg.aqap.business.AbstractBizImpl;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;

public abstract class AbstractBalanceImpl extends AbstractBizImpl<BankBalanceRequest, EBBankBalanceResponse> {
}
