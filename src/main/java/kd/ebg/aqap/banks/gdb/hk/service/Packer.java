/*
 * Builds the common request envelope for every bank call: a BEDC root holding MESSAGE, with a
 * COMMHEAD header filled from the trade code, the sequence number and the login parameters stored
 * in the request context. Callers add their own BODY under the returned MESSAGE element and then
 * serialize the root, not the message.
 */
package kd.ebg.aqap.banks.gdb.hk.service;

import java.util.Date;

import kd.ebg.egf.common.codeless.PackerUtil.JDomExtUtils;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {
    public static Element createRootNode() {
        return JDomUtils.createRoot("BEDC");
    }

    /**
     * Returns the MESSAGE element rather than the root, so the caller can append BODY beside
     * COMMHEAD.
     */
    public static Element createMessageNode(Element root, String transCode, String seqNO) {
        Element message = JDomUtils.addChild(root, "MESSAGE");
        Element commHead = JDomUtils.addChild(message, "COMMHEAD");
        JDomUtils.addChild(commHead, "TRANCODE", transCode);// 交易代码
        String CUST_NO = RequestContextUtils.getBankParameterValue("CUST_NO");
        JDomUtils.addChild(commHead, "CIFMASTER", CUST_NO);// 单位客户号
        // seqNO is expected in the getSeqNo form, a yyyyMMdd date followed by a framework
        // sequence.
        JDomUtils.addChild(commHead, "ENTSEQNO", seqNO);// 交易流水，格式为日期+序号
        JDomUtils.addChild(commHead, "TRANDATE", DateTimeUtils.format(new Date(), "yyyyMMdd"));// 交易日期
        JDomUtils.addChild(commHead, "TRANTIME", DateTimeUtils.format(new Date(), "HHmmss"));// 交易时间
        // Requests always send RETCODE "000"; Parser and TodayBalanceImpl treat the same value in
        // replies as success.
        JDomUtils.addChild(commHead, "RETCODE", "000");// 错误码
        String OPERATOR = RequestContextUtils.getBankParameterValue("OPERATOR");// 操作员
        JDomUtils.addChild(commHead, "ENTUSERID", OPERATOR);// 操作员
        String PASSWORD = RequestContextUtils.getBankParameterValue("PASSWORD");// 操作员密码
        // The password goes in a CDATA section, so characters such as < or & in it are not read as
        // XML markup.
        JDomExtUtils.addChildCDData(commHead, "PASSWORD", PASSWORD);
        return message;
    }

    public static String getSeqNo() {
        String dateStr = DateTimeUtils.format(new Date(), "yyyyMMdd");
        return dateStr + Sequence.genSequence();
    }

}
