/*
 * Sends one payment to the bank as transaction 2063 and records whether the bank accepted it. The
 * framework calls pack to build an XML request from the single PaymentInfo in the request. That
 * request goes to the path set in configFactory, posted as a form field when isForm is true. The
 * reply then goes to parse. parse reads only the reply header, so a payment leaves here as
 * SUBMITED or UNKNOWN. The final outcome is settled by QueryFPSImpl, which finds the transfer
 * again using the bank detail sequence id this class sends as the message identifier.
 */
package kd.ebg.aqap.banks.gdb.hk.service.payment.fps;

import java.math.BigDecimal;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.Packer;
import kd.ebg.aqap.banks.gdb.hk.service.Parser;
import kd.ebg.aqap.business.payment.atomic.AbstractPayImpl;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * to FPS 2063
 */
public class FPSPaymentImpl extends AbstractPayImpl implements IPay {

    /**
     * A batch size of one keeps each request to a single payment, which pack relies on when it
     * reads only index 0.
     */
    @Override
    public int getBatchSize() {
        return 1;
    }

    /**
     * 如果需要实现查询支付结果接口，则应该重载此方法
     */
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        // The status query looks the payment up by the bank detail sequence id that pack puts into
        // the message header, so the two must stay in step.
        return QueryFPSImpl.class;
    }

    @Override
    public String pack(BankPayRequest requestObj) {
        List<PaymentInfo> paymentInfos = requestObj.getPaymentInfos();
        // Only the first entry is packed; any further entries would be ignored, which getBatchSize
        // prevents.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = Packer.createRootNode();
        // The bank detail sequence id becomes this message's identifier, and QueryFPSImpl sends it
        // back as ORIGENTSEQNO.
        Element message = Packer.createMessageNode(root, "2063", paymentInfo.getBankDetailSeqId());

        Element body = JDomUtils.addChild(message, "BODY");
        JDomUtils.addChild(body, "REMITTYPE", "01");
        JDomUtils.addChild(body, "PAYACC", paymentInfo.getAccNo());
        JDomUtils.addChild(body, "REMITCUR", paymentInfo.getCurrency());
        // ROUND_DOWN truncates rather than rounds, so 100.129 goes out as "100.12" and 5 as
        // "5.00".
        JDomUtils.addChild(body, "REMITAMOUNT", paymentInfo.getActualAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        JDomUtils.addChild(body, "PAYEEACTYPE", "BBAN");
        // The payee account is sent as a BBAN, and the payee bank is identified by the value held
        // in the income CNAPS field.
        JDomUtils.addChild(body, "BENEFCORPACCT", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(body, "PAYEEBANK", paymentInfo.getIncomeCnaps());
        JDomUtils.addChild(body, "BENEFCORPNAME", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(body, "PAYEEIDTYPE", "");
        JDomUtils.addChild(body, "PAYPURS", "CXBSNS");
        // The payment explanation is written to both REMITMEMO and MEMO.
        JDomUtils.addChild(body, "REMITMEMO", paymentInfo.getExplanation());
        JDomUtils.addChild(body, "MEMO", paymentInfo.getExplanation());

        // The request is serialized without indentation or line separators in the request
        // context's charset, the same charset parse uses to read the reply.
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseXml) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element root = JDomUtils.string2Root(responseXml, RequestContextUtils.getCharset());
        BankResponse bankResponse = Parser.parserHeadXml(root);
        // Any header code but "000" leaves the payment UNKNOWN, not FAIL. "000" means only that
        // the bank took the request, so the state becomes SUBMITED and the status query decides
        // the result. The bank's code and message are passed on in both cases.
        if (!"000".equals(bankResponse.getResponseCode())) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
        } else {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.SUBMITED, "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
        }
        return new EBBankPayResponse(paymentInfos);
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "2063";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("FPS交易", "FPSPaymentImpl_0", "ebg-aqap-banks-gdb-hk");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public void configFactory(ConnectionFactory connFactory) {
        // These are the same path and form-urlencoded header that both query classes use.
        connFactory.setUri("/CGBClient_mo/BankAction");
        connFactory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public boolean isForm() {
        // The XML is posted as a form field only when the exchange protocol is "http", compared
        // case-insensitively; any other value, null included, gives false.
        String type = RequestContextUtils.getExchangeProtocol();
        if ("http".equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    @Override
    public String getFormKey() {
        // This is the form field name the XML is sent under when isForm returns true.
        return "cgb_data";
    }
}
