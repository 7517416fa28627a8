// Stand-in for Kingdee's EBG host: the base of a detail service.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.AbstractBizImpl;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;

public abstract class AbstractDetailImpl extends AbstractBizImpl<BankDetailRequest, EBBankDetailResponse> {
}
