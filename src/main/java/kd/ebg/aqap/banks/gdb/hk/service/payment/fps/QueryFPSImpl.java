/*
 * Asks the bank, with transaction 2065, for the status of one earlier 2063 payment and maps the
 * answer onto that payment's state. pack identifies this query with a fresh sequence number. It
 * names the original payment by its bank detail sequence id, searched within a one-day window
 * taken from its submit-success time. parse checks the reply header first, then reads TRANSTATUS
 * from MESSAGE/BODY. "1", "2" and "0" map to SUCCESS, FAIL and SUBMITED, and any other value maps
 * to UNKNOWN. Transport settings match FPSPaymentImpl.
 */
package kd.ebg.aqap.banks.gdb.hk.service.payment.fps;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.Packer;
import kd.ebg.aqap.banks.gdb.hk.service.Parser;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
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

public class QueryFPSImpl extends AbstractQueryPayImpl implements IQueryPay {
    @Override
    public int getBatchSize() {
        // Each query carries one payment, and pack and parse both read only index 0.
        return 1;
    }

    @Override
    public String pack(BankPayRequest requestObj) {
        List<PaymentInfo> paymentInfos = requestObj.getPaymentInfos();
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = Packer.createRootNode();
        // A new sequence number from Packer identifies the query message itself; the payment being
        // asked about is named in the body instead.
        Element message = Packer.createMessageNode(root, "2065", Packer.getSeqNo());
        Element body = JDomUtils.addChild(message, "BODY");
        // Start and end date are both the submit-success date in yyyyMMdd form, so a payment
        // submitted on day D is searched for on D alone. The submit-success time must be set,
        // since it is formatted with no null check.
        JDomUtils.addChild(body, "STARTRANSDATE", paymentInfo.getSubmitSuccessTime().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(body, "ENDTRANSDATE", paymentInfo.getSubmitSuccessTime().format(DateTimeFormatter.BASIC_ISO_DATE));
        // This is the identifier FPSPaymentImpl sent in its message header.
        JDomUtils.addChild(body, "ORIGENTSEQNO", paymentInfo.getBankDetailSeqId());
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankPayResponse parse(BankPayRequest bankPayRequest, String responseXml) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = JDomUtils.string2Root(responseXml, RequestContextUtils.getCharset());
        BankResponse bankResponse = Parser.parserHeadXml(root);
        // A header code other than "000" means the query itself was not answered, so the payment
        // is set UNKNOWN and the body is never read.
        if (!"000".equals(bankResponse.getResponseCode())) {
            // Unlike the payment classes, this sets state on the single PaymentInfo, but still
            // returns the whole list.
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(), bankResponse.getResponseMessage());
            return new EBBankPayResponse(paymentInfos);
        }
        // The status fields sit under MESSAGE/BODY of the reply root.
        Element message = JDomUtils.getChildElement(root, "MESSAGE");
        Element body = JDomUtils.getChildElement(message, "BODY");
        String TRANSTATUS = JDomUtils.getChildText(body, "TRANSTATUS");// 交易状态
        String SHOWERRORMSG = JDomUtils.getChildText(body, "SHOWERRORMSG");
        // "1" means success and no message is kept. "2" means failure and keeps SHOWERRORMSG. "0"
        // leaves the payment SUBMITED for a later query. Any other value, null included, gives
        // UNKNOWN. TRANSTATUS is stored as the bank code in every case.
        if ("1".equals(TRANSTATUS)) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUCCESS, "", TRANSTATUS, "");
        } else if ("2".equals(TRANSTATUS)) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.FAIL, "", TRANSTATUS, SHOWERRORMSG);
        } else if ("0".equals(TRANSTATUS)) {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.SUBMITED, "", TRANSTATUS, SHOWERRORMSG);
        } else {
            EBGBusinessUtils.setPaymentState(paymentInfo, PaymentState.UNKNOWN, "", TRANSTATUS, SHOWERRORMSG);
        }
        return new EBBankPayResponse(paymentInfos);

    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "2065";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("FPS交易状态查询", "QueryFPSImpl_0", "ebg-aqap-banks-gdb-hk");
    }

    @Override
    public void configFactory(ConnectionFactory connFactory) {
        // The endpoint and header are the same as those of the 2063 payment.
        connFactory.setUri("/CGBClient_mo/BankAction");
        connFactory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public boolean isForm() {
        // Form posting is used only for the "http" exchange protocol, compared case-insensitively.
        String type = RequestContextUtils.getExchangeProtocol();
        if ("http".equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    @Override
    public String getFormKey() {
        // The XML is sent under this form field when isForm is true.
        return "cgb_data";
    }


}
