/*
 * Queries the current balance of one account with trade code 0001. pack builds the envelope
 * through Packer, adding the account and currency in BODY, and parse turns the reply into a single
 * BalanceInfo. The same request-context charset is used for writing and reading. The connection
 * goes to a fixed URI, and the message is sent as a form field only when the protocol is HTTP.
 */
package kd.ebg.aqap.banks.gdb.hk.service.balance;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.Packer;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        Element root = Packer.createRootNode();
        // Trade code "0001" here must stay equal to getBizCode.
        Element message = Packer.createMessageNode(root, "0001", Packer.getSeqNo());
        Element body = JDomUtils.addChild(message, "BODY");
        // 银行账号
        JDomUtils.addChild(body, "ACCOUNT", bankBalanceRequest.getAcnt().getAccNo());
        // 币种
        JDomUtils.addChild(body, "CURRTYPE", bankBalanceRequest.getBankCurrency());
        // The request is serialized without indentation or line separators, in the charset from
        // the request context (GBK by default in the metadata).
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String responseXml) {
        Element root = JDomUtils.string2Root(responseXml, RequestContextUtils.getCharset());
        Element message = JDomUtils.getChildElement(root, "MESSAGE");
        Element commHead = JDomUtils.getChildElement(message, "COMMHEAD");
        String retCode = JDomUtils.getChildText(commHead, "RETCODE");
        Element body = JDomUtils.getChildElement(message, "BODY");
        // Only "000" counts as success; any other code falls to the else branch and raises an
        // error that carries the raw code.
        if ("000".equals(retCode)) {
            // A success code with no BODY is still treated as a failure, since no balance can be
            // read.
            if (null == body) {
                throw EBExceiptionUtil
                        .serviceException(ResManager.loadKDString("银行返回 BODY 为空", "TodayBalanceImpl_0", "ebg-aqap-banks-gdb-hk",
                                new Object[0]));
            }
            String BALANCE = JDomUtils.getChildText(body, "BALANCE");                      //余额
            String OKBALANCE = JDomUtils.getChildText(body, "OKBALANCE");                   //可用余额
            String CURRTYPE = JDomUtils.getChildText(body, "CURRTYPE");             //币种

            BankAcnt bankAcnt = bankBalanceRequest.getAcnt();
            BalanceInfo balanceInfo = new BalanceInfo();
            balanceInfo.setBankAcnt(bankAcnt);

            //余额
            balanceInfo.setCurrentBalance(new BigDecimal(BALANCE));
            // OKBALANCE is optional; when it is empty the available balance is left unset instead
            // of being set to zero. The current balance gets no such check.
            if(!StringUtils.isEmpty(OKBALANCE)) {
                balanceInfo.setAvailableBalance(new BigDecimal(OKBALANCE));
            }
            //币种
            balanceInfo.setBankCurrency(CURRTYPE);
            //查询时间
            balanceInfo.setBalanceDateTime(LocalDateTime.now());

            // The response always holds exactly one entry, for the requested account.
            return new EBBankBalanceResponse(Lists.newArrayList(balanceInfo));
        } else {
            throw EBExceiptionUtil
                    .serviceException(String.format(ResManager.loadKDString("本次查询返回了非正常的返回码:%s", "TodayBalanceImpl_1", "ebg-aqap-banks-gdb-hk",
                            new Object[0]), retCode));
        }
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "0001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("余额查询", "TodayBalanceImpl_2", "ebg-aqap-banks-gdb-hk", new Object[0]);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // Every balance request is posted to this path with a form-urlencoded content type,
        // whatever the protocol.
        factory.setUri("/CGBClient_mo/BankAction");
        factory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public boolean isForm() {
        String exchangeProtocol = RequestContextUtils.getExchangeProtocol();

        // The check ignores case, so "HTTP" and "http" both turn on form mode; HTTPS, TCP or any
        // other value returns false.
        if ("http".equalsIgnoreCase(exchangeProtocol)) {
            return true;
        }
        return false;
    }

    @Override
    public String getFormKey() {
        // In form mode the XML is sent as the value of this field name.
        return "cgb_data";
    }

}
