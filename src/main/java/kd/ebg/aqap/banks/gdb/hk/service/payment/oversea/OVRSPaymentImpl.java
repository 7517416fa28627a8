/*
 * Sends one overseas remittance to the bank as transaction 0012 and records whether the bank
 * accepted it. Its status is later settled by QueryOVRSImpl with transaction 1004. pack turns
 * several PaymentInfo codes into bank codes. The same-bank flag chooses between receiving-bank
 * name fields and SWIFT fields. Payer fee type becomes CHAREGEASSUME and pay property becomes
 * PAYTYPE. The account country is looked up to get its numeric ISO code. parse reads only the
 * reply header and, as in FPSPaymentImpl, yields SUBMITED on "000" and UNKNOWN otherwise.
 */
package kd.ebg.aqap.banks.gdb.hk.service.payment.oversea;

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
import kd.ebg.aqap.common.utils.ISOCountryUtils;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.bank.info.CountryISOCode;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

/**
 * 交易 code ：0012
 */
public class OVRSPaymentImpl extends AbstractPayImpl implements IPay {

    @Override
    public int getBatchSize() {
        // One payment per request, matching pack, which reads only index 0.
        return 1;
    }

    /**
     * 如果需要实现查询支付结果接口，则应该重载此方法
     */
    @Override
    public Class<? extends IQueryPay> defaultQueryClass() {
        return QueryOVRSImpl.class;
    }

    @Override
    public String pack(BankPayRequest requestObj) {
        List<PaymentInfo> paymentInfos = requestObj.getPaymentInfos();
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = Packer.createRootNode();
        // The bank detail sequence id is the message identifier; QueryOVRSImpl sends it back as
        // ORIGENTSEQNO together with the submit date.
        Element message = Packer.createMessageNode(root, "0012", paymentInfo.getBankDetailSeqId());
        Element body = JDomUtils.addChild(message, "BODY");

        JDomUtils.addChild(body, "PAYACC", paymentInfo.getAccNo());
        // Both PAYCURRTYPE and REMITCUR carry the pay currency.
        JDomUtils.addChild(body, "PAYCURRTYPE", paymentInfo.getPayCurrency());
        JDomUtils.addChild(body, "REMITCUR", paymentInfo.getPayCurrency());
        // The amount is truncated to two decimals, so 1234.567 is sent as "1234.56".
        JDomUtils.addChild(body, "REMITAMOUNT", paymentInfo.getActualAmount().setScale(2, BigDecimal.ROUND_DOWN).toString());
        JDomUtils.addChild(body, "BENEFCORPACCT", paymentInfo.getIncomeAccNo());
        JDomUtils.addChild(body, "BENEFCORPNAME", paymentInfo.getIncomeAccName());
        JDomUtils.addChild(body, "BENEFCORPADD", paymentInfo.getIncomeAddress());
        // With the same-bank flag true, ISGFBANK is "Y" and only the receiving bank's name and
        // address are sent. With it false, ISGFBANK is "N" and only the beneficiary SWIFT code
        // plus the proxy bank's SWIFT code and name are sent.
        JDomUtils.addChild(body, "ISGFBANK", paymentInfo.is2SameBank() ? "Y" : "N");
        if (paymentInfo.is2SameBank()) {
            JDomUtils.addChild(body, "RECVBANKNAME", paymentInfo.getIncomeBankName());
            JDomUtils.addChild(body, "RECVBANKADD", paymentInfo.getIncomeBankAddress());
        } else {
            JDomUtils.addChild(body, "SKHSWIFTCODE", paymentInfo.getIncomeSwiftCode());
            JDomUtils.addChild(body, "AGENCYBANKSWIFT", paymentInfo.getProxyBankSwiftCode());
            JDomUtils.addChild(body, "AGENCYBANKNAME", paymentInfo.getProxyBankName());
        }
        // Fee type "01" becomes OUR, "02" becomes BEN and "03" becomes SHA, and any other code
        // sends an empty element. The fee type must not be null, because equals is called on it.
        if (paymentInfo.getPayerFeeType().equals("01")) {
            JDomUtils.addChild(body, "CHAREGEASSUME", "OUR");
        } else if (paymentInfo.getPayerFeeType().equals("02")) {
            JDomUtils.addChild(body, "CHAREGEASSUME", "BEN");
        } else if (paymentInfo.getPayerFeeType().equals("03")) {
            JDomUtils.addChild(body, "CHAREGEASSUME", "SHA");
        } else {
            JDomUtils.addChild(body, "CHAREGEASSUME", "");
        }

        JDomUtils.addChild(body, "FXCUR", paymentInfo.getProxyFeeCurrency());
        JDomUtils.addChild(body, "PURCHASECUR", paymentInfo.getProxyAccNo());

        JDomUtils.addChild(body, "CHAREGECUR", paymentInfo.getPayerFeeCurrency());
        JDomUtils.addChild(body, "CHARGEACCT", paymentInfo.getPayerFeeAccNo());//付款人承担账号
        // The explanation goes only into REMITMEMO, while MEMO is always sent empty.
        JDomUtils.addChild(body, "REMITMEMO", paymentInfo.getExplanation());
        JDomUtils.addChild(body, "MEMO", "");
        String payProperty = paymentInfo.getPayProperty();
        String payType;
        // Pay property "0" becomes A, "1" becomes P and "2" becomes R. Any other value, null
        // included since the literal is the receiver, becomes "3".
        if ("0".equalsIgnoreCase(payProperty)) {
            payType = "A";
        } else if ("1".equalsIgnoreCase(payProperty)) {
            payType = "P";
        } else if ("2".equalsIgnoreCase(payProperty)) {
            payType = "R";
        } else {
            payType = "3";
        }

        JDomUtils.addChild(body, "PAYTYPE", payType);
        // PAYMENTPROPERTY "F" and APPRSIGN "0" are fixed on every request.
        JDomUtils.addChild(body, "PAYMENTPROPERTY", "F");
        JDomUtils.addChild(body, "APPRSIGN", "0");

        // The account country is first matched as a country name, then retried through
        // getCountryInfo with the same value. One of the two lookups must find it, because its
        // numeric code is read for STATE without a further check.
        CountryISOCode countryISOCode = ISOCountryUtils.getInstance().getCountryInfoByName(paymentInfo.getAccCountry());
        if (countryISOCode == null) {
            countryISOCode = ISOCountryUtils.getInstance().getCountryInfo(paymentInfo.getAccCountry());
        }
        JDomUtils.addChild(body, "STATE", countryISOCode.getNumberCode());
        // Part_city takes the payee's province.
        JDomUtils.addChild(body, "Part_city", paymentInfo.getIncomeProvince());
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseXml) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element root = JDomUtils.string2Root(responseXml, RequestContextUtils.getCharset());
        BankResponse bankResponse = Parser.parserHeadXml(root);
        // A header code other than "000" gives UNKNOWN, and "000" gives SUBMITED; the final result
        // comes from the 1004 query.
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
        return "0012";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("OVERSEA交易", "OVRSPaymentImpl_0", "ebg-aqap-banks-gdb-hk");
    }

    @Override
    public boolean match(PaymentInfo paymentInfo) {
        return false;
    }

    @Override
    public void configFactory(ConnectionFactory connFactory) {
        // These are the same path and header as the other classes of this bank.
        connFactory.setUri("/CGBClient_mo/BankAction");
        connFactory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public boolean isForm() {
        // Form posting is used only when the exchange protocol is "http", ignoring case.
        String type = RequestContextUtils.getExchangeProtocol();
        if ("http".equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    @Override
    public String getFormKey() {
        // This is the form field name for the XML when isForm is true.
        return "cgb_data";
    }
}
