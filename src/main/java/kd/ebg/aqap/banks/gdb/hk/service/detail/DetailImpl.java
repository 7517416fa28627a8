/*
 * Queries a bank account's transaction details through the bank's XML interface under transaction
 * code 0024. pack builds the request from the account number, bank currency and date range, and
 * parse reads the reply's return code and turns each RECORD element into a DetailInfo.
 * configFactory, isForm and getFormKey tell the framework how to send the request: a fixed URI, a
 * form-urlencoded header, and, when the exchange protocol is http, the XML posted under a form
 * key. The code 0024 appears in both pack and getBizCode, so a change to one must be matched in
 * the other.
 */
package kd.ebg.aqap.banks.gdb.hk.service.detail;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.Packer;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(DetailImpl.class);


    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        Element root = Packer.createRootNode();
        // Message type 0024 matches getBizCode, and the sequence number comes from
        // Packer.getSeqNo.
        Element message = Packer.createMessageNode(root, "0024", Packer.getSeqNo());
        Element body = JDomUtils.addChild(message, "BODY");
        JDomUtils.addChild(body, "ACCOUNT", bankDetailRequest.getAcnt().getAccNo());
        JDomUtils.addChild(body, "CURRTYPE", bankDetailRequest.getBankCurrency());
        // Both dates are written in the compact BASIC_ISO_DATE form, year, month and day with no
        // separators.
        JDomUtils.addChild(body, "BEGINDATE", bankDetailRequest.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(body, "ENDDATE", bankDetailRequest.getEndDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        // The request is serialized without indentation or line separators, in the request
        // context's charset.
        return JDomUtils.root2StringNoIndentLineNoSeparator(root, RequestContextUtils.getCharset());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String response) {

        // This list stays empty for every no-data outcome, and the same list object is returned
        // for codes 000, 251 and 242.
        List<DetailInfo> result = new ArrayList<>(8);

        // Only the declaration text is rewritten, not the characters themselves, and the string is
        // then parsed with the context charset.
        if(response.contains("encoding=\"UTF-8\"")){
            response = response.replace("encoding=\"UTF-8\"", "encoding=\"GBK\"");
            logger.info("银行xml报文头返回编码是UTF-8，转到GBK");
        }

        Element root = JDomUtils.string2Root(response, RequestContextUtils.getCharset());
        Element message = JDomUtils.getChildElement(root, "MESSAGE");
        Element commHead = JDomUtils.getChildElement(message, "COMMHEAD");
        String retCode = JDomUtils.getChildText(commHead, "RETCODE");
        Element body = JDomUtils.getChildElement(message, "BODY");
        // On return code 000, a missing BODY gives an empty result rather than an error.
        if ("000".equals(retCode)) {
            if (null != body) {
                String ERRORCODE = body.getChildText("ERRORCODE");
                // Error code EBBP1012 inside a 000 reply counts as no data, and the empty list is
                // returned before RECORDS is looked up.
                if ("EBBP1012".equals(ERRORCODE)) {
                    return new EBBankDetailResponse(result);
                }
                Element records = JDomUtils.getChildElement(body, "RECORDS");
                // A body that has neither EBBP1012 nor RECORDS fails the whole query.
                if(records == null){
                    throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行没有返回记录。","DetailImpl_0",
                            "ebg-aqap-banks-gdb-hk"));
                }


                List<Element> recordList = records.getChildren("RECORD");
                if(recordList != null){
                    for (Element record : recordList) {
                        String dealDate = JDomUtils.getChildText(record, "DEALDATE");//交易日期
                        String dealTime = JDomUtils.getChildText(record, "DEALTIME");//交易时间
                        String loanSign = JDomUtils.getChildText(record, "LOANSIGN");//借贷标识
                        String TRANAMT = JDomUtils.getChildText(record, "TRANAMT");//交易金额
                        String BALANCEAMT = JDomUtils.getChildText(record, "BALANCEAMT");//余额
                        String RCVACCNO = JDomUtils.getChildText(record, "RCVACCNO");//对方账号
                        String RCVACCNAME = JDomUtils.getChildText(record, "RCVACCNAME");//对方账户名
                        String DEALBRANCH = JDomUtils.getChildText(record, "DEALBRANCH");//对方开户行名称
                        String POSTSCRIPT = JDomUtils.getChildText(record, "POSTSCRIPT");//摘要
                        DetailInfo detailInfo = new DetailInfo();
                        detailInfo.setOppAccNo(RCVACCNO);
                        detailInfo.setOppAccName(RCVACCNAME);
                        detailInfo.setOppBankName(DEALBRANCH);
                        detailInfo.setCurrency(bankDetailRequest.getBankCurrency());
                        // A sign of + fills the credit amount and a sign of - fills the debit
                        // amount, with the other side set to zero. Any other sign leaves both
                        // amounts unset. TRANAMT goes straight into BigDecimal, so it must be a
                        // plain decimal string.
                        if ("+".equalsIgnoreCase(loanSign)) {
                            detailInfo.setCreditAmount(new BigDecimal(TRANAMT));
                            detailInfo.setDebitAmount(BigDecimal.ZERO);
                        }
                        if ("-".equalsIgnoreCase(loanSign)) {
                            detailInfo.setDebitAmount(new BigDecimal(TRANAMT));
                            detailInfo.setCreditAmount(BigDecimal.ZERO);
                        }
                        if (!StringUtils.isEmpty(dealDate)) {
                            try {
                                LocalDateTime transDateTime;
                                // Date and time are joined and read as yyyyMMddHHmmss. With no
                                // DEALTIME, six zeros are appended, so the time becomes midnight
                                // of DEALDATE.
                                if (!StringUtils.isEmpty(dealTime)){
                                    transDateTime = LocalDateTime.parse(dealDate + dealTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                                }else {
                                    transDateTime = LocalDateTime.parse(dealDate + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                                }
                                detailInfo.setTransTime(transDateTime);
                                detailInfo.setTransDate(transDateTime.toLocalDate());
                            } catch (DateTimeParseException e) {
                                // A date or time that does not fit the pattern stops the whole
                                // parse, not just this record.
                                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("交易时间格式化异常。","DetailImpl_1",
                                        "ebg-aqap-banks-gdb-hk"));
                            }
                            // Balance is optional, and when BALANCEAMT is blank the balance is
                            // left unset.
                            if (!StringUtils.isEmpty(BALANCEAMT)) {
                                detailInfo.setBalance(new BigDecimal(BALANCEAMT));
                            }
                            detailInfo.setExplanation(POSTSCRIPT);
                            // MatchRule turns the raw RECORD element into structured JSON, which
                            // is stored on the detail alongside the mapped fields.
                            String jsonStr = MatchRule.getInstance().getDetailJsonWithStructuredData(record);
                            detailInfo.setJsonMap(jsonStr);
                            // A record is added only here, so only records with a non-empty
                            // DEALDATE are kept. An empty DEALDATE throws in the else branch, and
                            // then no records are returned at all.
                            result.add(detailInfo);
                        }else {
                            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("银行返回的交易日期为空。","DetailImpl_2",
                                    "ebg-aqap-banks-gdb-hk"));
                        }
                    }
                }


            }

            return new EBBankDetailResponse(result);

        } else if ("251".equals(retCode)) {
            // Codes 251 and 242 are both no-data outcomes that return the empty list instead of
            // failing.
            logger.info("查询当日交易明细返回响应码251, 此段时间内无交易。");
            return new EBBankDetailResponse(result);

        } else if ("242".equals(retCode)) {
            logger.info("查询当日交易明细返回响应码242, 无符合条件的交易记录。");
            return new EBBankDetailResponse(result);

        } else {
            // Any other return code fails with that code in the message, including a null RETCODE,
            // since the equals checks above do not match null.
            throw EBExceiptionUtil
                    .serviceException(String.format(ResManager.loadKDString("本次查询返回了非正常的返回码:%s。","DetailImpl_3",
                            "ebg-aqap-banks-gdb-hk"), retCode));
        }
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
        return "0024";
    }

    /**
     * 返回当前银行交易的描述
     *
     * @return
     */
    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("交易明细查询","DetailImpl_4",
                "ebg-aqap-banks-gdb-hk");
    }

    @Override
    public void configFactory(ConnectionFactory factory){
        // Requests go to this fixed path with a form-urlencoded content type, which fits the form
        // upload chosen by isForm and getFormKey.
        factory.setUri("/CGBClient_mo/BankAction");
        factory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");
    }

    /**
     * 是否使用表单上传方式
     *
     * @return
     */
    @Override
    public boolean isForm() {
        String exchangeProtocol = RequestContextUtils.getExchangeProtocol();
        // Form upload is used only when the exchange protocol is http, compared
        // case-insensitively. Any other protocol, or a null one, returns false.
        if ("http".equalsIgnoreCase(exchangeProtocol)) {
            return true;
        }
        return false;
    }

    /**
     * 表单上传的Key: formKey=value
     *
     * @return
     */
    @Override
    public String getFormKey() {
        // This is the key under which the packed request is posted, in the formKey=value form.
        return "cgb_data";
    }
}
