/*
 * Chooses the payment implementation from the payment's use field, FPS or OVERSEA compared
 * case-insensitively, and records that choice as a route trace. getBusiImplInfo adds the route
 * entry and sets the implementation class name on the PaymentInfo, and appendData passes its
 * result on to setPayRouteTrace. Any other use value stops the payment with an exception.
 */
package kd.ebg.aqap.banks.gdb.hk.service.payment;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.FPSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.OVRSPaymentImpl;
import kd.ebg.aqap.business.payment.atomic.BusiImplInfo;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.PretreatmentTrace;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.route.MatchTypeEnum;
import kd.ebg.aqap.business.payment.route.PayRouteEnum;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class PretreatmentImpl extends PretreatmentTrace implements IPretreat {

    /**
     * getBusiImplInfo runs first as the argument, so the route is added and the class name is set
     * before setPayRouteTrace records them.
     */
    public void appendData(PaymentInfo paymentInfo) {
        setPayRouteTrace(paymentInfo, getBusiImplInfo(paymentInfo));
    }


    @Override
    public BusiImplInfo getBusiImplInfo(PaymentInfo paymentInfo) {

        // Only the package key is set on the returned object, while the class choice is stored on
        // paymentInfo itself through setImplClassName.
        BusiImplInfo busiImplInfo = new BusiImplInfo();
        // 按用途选择实现类：FPS 或 OVERSEA
        if ("FPS".equalsIgnoreCase(paymentInfo.getUseCN())) {
            // The route entry records an equals match of the use field against FPS, for the trace.
            addRoute(false, PayRouteEnum.USE_CN.getDesc(),
                    MatchTypeEnum.EQUALS.getDesc(), "FPS");
            setImplClassName(paymentInfo, FPSPaymentImpl.class.getName());
        } else if("OVERSEA".equalsIgnoreCase(paymentInfo.getUseCN())){
            // The same trace entry is added for OVERSEA, which routes to OVRSPaymentImpl.
            addRoute(false, PayRouteEnum.USE_CN.getDesc(),
                    MatchTypeEnum.EQUALS.getDesc(), "OVERSEA");
            setImplClassName(paymentInfo, OVRSPaymentImpl.class.getName());
        }else {
            throw EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString("未实现该种业务类型%s, 请检查该业务类型是否正确。","PretreatmentImpl_0","ebg-aqap-banks-gdb-hk"),paymentInfo.getSubBizType()));
        }
        // Every successful route sets an empty package key.
        busiImplInfo.setPackageKey("");
        return busiImplInfo;
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public EBBankPayResponse doBiz(BankPayRequest bankPayRequest) {
        return null;
    }

    /**
     * 返回当前银行交易流程的开发者
     *
     * @return
     */
    @Override
    public String getDeveloper() {
        return null;
    }

    /**
     * 返回当前银行交易流程的交易码
     *
     * @return
     */
    @Override
    public String getBizCode() {
        return null;
    }

    /**
     * 返回当前银行交易的描述
     *
     * @return
     */
    @Override
    public String getBizDesc() {
        return null;
    }
}
