/*
 * Reads the COMMHEAD return code from a reply into a BankResponse. "000" yields an empty message,
 * and any other code is looked up in RetCodeUtil.map to get the message text.
 */
package kd.ebg.aqap.banks.gdb.hk.service;

import kd.ebg.aqap.banks.gdb.hk.service.utils.RetCodeUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Parser {
    public static BankResponse parserHeadXml(Element root) {
        BankResponse bankResponse = new BankResponse();
        Element message = JDomUtils.getChildElement(root, "MESSAGE");
        Element commHead = JDomUtils.getChildElement(message, "COMMHEAD");
        String retCode = JDomUtils.getChildText(commHead, "RETCODE");
        bankResponse.setResponseCode(retCode);
        if ("000".equals(retCode)) {
            bankResponse.setResponseMessage("");
        } else {
            bankResponse.setResponseMessage(RetCodeUtil.map.get(retCode));
        }
        return bankResponse;
    }
}
