/*
 * Feeds hand-built XML answers straight to the services' parse methods, and reads back what
 * OVRSPaymentImpl.pack builds, with no server involved. answer() wraps a return code and optional
 * body in the envelope the parsers read, and records() supplies a single record for detail
 * answers. The tests pin down which return codes give empty results, errors or UNKNOWN states, and
 * how status, fee, pay-type and country codes map.
 */
package kd.ebg.aqap.banks.gdb.hk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.gdb.hk.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.gdb.hk.service.detail.DetailImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.FPSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.QueryFPSImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.OVRSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.QueryOVRSImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import stubs.EBGHost;

// The rules and error paths of the bank's answers that the jobs rest on.
class ParseRulesTest {
    private static final BankDetailRequest DETAIL = new BankDetailRequest(new BankAcnt("HK001"), "HKD",
            LocalDate.now(), LocalDate.now());
    private static final BankBalanceRequest BALANCE = new BankBalanceRequest(new BankAcnt("HK001"), "HKD");

    @BeforeEach
    void context() {
        // A host with no settings is started before each test. Only pack and parse are called, so
        // nothing is sent anywhere.
        EBGHost.start(Map.of());
    }

    /**
     * The body goes after COMMHEAD inside BEDC/MESSAGE under the given encoding declaration. An
     * empty body gives a MESSAGE with no BODY element at all.
     */
    private static String answer(String encoding, String retCode, String body) {
        return "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?><BEDC><MESSAGE><COMMHEAD><RETCODE>" + retCode
                + "</RETCODE></COMMHEAD>" + body + "</MESSAGE></BEDC>";
    }

    private static String answer(String retCode, String body) {
        return answer("GBK", retCode, body);
    }

    /**
     * A single RECORD under BODY/RECORDS, the shape detail answers carry.
     */
    private static String records(String record) {
        return "<BODY><RECORDS><RECORD>" + record + "</RECORD></RECORDS></BODY>";
    }

    @Test
    void detailEmptyAnswers() {
        // RETCODE 251, RETCODE 242, and 000 with ERRORCODE EBBP1012 in the body each mean no
        // details: the result is an empty list, not an error.
        for (String answer : List.of(answer("251", ""), answer("242", ""),
                answer("000", "<BODY><ERRORCODE>EBBP1012</ERRORCODE></BODY>"))) {
            assertTrue(new DetailImpl().parse(DETAIL, answer).getDetails().isEmpty());
        }
    }

    @Test
    void detailRefusals() {
        DetailImpl detail = new DetailImpl();
        // With RETCODE 000, an empty BODY is an error, and so is a record without DEALDATE. Any
        // code not listed above throws with the code in its message.
        assertEquals("银行没有返回记录。", assertThrows(RuntimeException.class,
                () -> detail.parse(DETAIL, answer("000", "<BODY/>"))).getMessage());
        assertEquals("银行返回的交易日期为空。", assertThrows(RuntimeException.class,
                () -> detail.parse(DETAIL, answer("000", records("<TRANAMT>1</TRANAMT><LOANSIGN>+</LOANSIGN>")))).getMessage());
        assertTrue(assertThrows(RuntimeException.class,
                () -> detail.parse(DETAIL, answer("999", ""))).getMessage().contains("999"));
    }

    @Test
    void detailWithUtf8Header() {
        // The header declares UTF-8 and the Chinese postscript comes through intact, so parsing
        // follows the declared encoding rather than GBK. LOANSIGN - puts 12.30 on the debit side
        // and leaves the credit at ZERO, not null. The yyyyMMdd DEALDATE becomes that day at
        // midnight.
        DetailInfo info = new DetailImpl().parse(DETAIL, answer("UTF-8", "000", records("<DEALDATE>20261201</DEALDATE>"
                + "<LOANSIGN>-</LOANSIGN><TRANAMT>12.30</TRANAMT><POSTSCRIPT>房租</POSTSCRIPT>"))).getDetails().get(0);
        assertEquals("房租", info.getExplanation());
        assertEquals(LocalDateTime.of(2026, 12, 1, 0, 0), info.getTransTime());
        assertEquals(new BigDecimal("12.30"), info.getDebitAmount());
        assertEquals(BigDecimal.ZERO, info.getCreditAmount());
    }

    @Test
    void balanceRules() {
        TodayBalanceImpl balance = new TodayBalanceImpl();
        // A missing BODY throws. An empty OKBALANCE leaves the available balance null while
        // BALANCE 5.00 fills the current one. Unlike the detail parser, RETCODE 242 is an error
        // here.
        assertEquals("银行返回 BODY 为空", assertThrows(RuntimeException.class,
                () -> balance.parse(BALANCE, answer("000", ""))).getMessage());
        BalanceInfo info = balance.parse(BALANCE, answer("000", "<BODY><BALANCE>5.00</BALANCE><OKBALANCE/></BODY>"))
                .getBalances().get(0);
        assertEquals(new BigDecimal("5.00"), info.getCurrentBalance());
        assertNull(info.getAvailableBalance());
        assertTrue(assertThrows(RuntimeException.class,
                () -> balance.parse(BALANCE, answer("242", ""))).getMessage().contains("242"));
    }

    @ParameterizedTest
    @CsvSource({"0, SUBMITED", "1, SUCCESS", "2, FAIL", "9, UNKNOWN"})
    void fpsStatus(String tranStatus, String state) {
        PaymentInfo payment = new PaymentInfo();
        new QueryFPSImpl().parse(new BankPayRequest(List.of(payment)), answer("000",
                "<BODY><TRANSTATUS>" + tranStatus + "</TRANSTATUS><SHOWERRORMSG>msg</SHOWERRORMSG></BODY>"));
        assertEquals(state, payment.getPaymentState().name());
        assertEquals(tranStatus, payment.getBankStatus());
    }

    @ParameterizedTest
    @CsvSource({"0, SUCCESS, ''", "1, FAIL, why", "2, UNKNOWN, why"})
    void overseasStatus(String hostStatus, String state, String message) {
        PaymentInfo payment = new PaymentInfo();
        new QueryOVRSImpl().parse(new BankPayRequest(List.of(payment)), answer("000",
                "<BODY><HOSTSTATUS>" + hostStatus + "</HOSTSTATUS><ERRORR>why</ERRORR></BODY>"));
        assertEquals(state, payment.getPaymentState().name());
        assertEquals(message, payment.getBankMsg());
    }

    @Test
    void paymentAnswerWithRetCodeIsUnknown() {
        PaymentInfo payment = new PaymentInfo();
        // A non-000 RETCODE on a submission is not a failure: the payment goes UNKNOWN with a
        // fixed message.
        new FPSPaymentImpl().parse(new BankPayRequest(List.of(payment)), answer("242", ""));
        assertEquals("UNKNOWN", payment.getPaymentState().name());
        assertEquals("无符合条件的交易记录", payment.getBankMsg());
    }

    @ParameterizedTest
    @CsvSource({"01, 0, Hong Kong, OUR, A, 344", "02, 1, HKG, BEN, P, 344", "03, 2, us, SHA, R, 840",
            "09, 9, DE, '', 3, 276"})
    void overseasPaymentMapping(String feeType, String payProperty, String country, String chargeAssume,
            String payType, String state) {
        PaymentInfo payment = new PaymentInfo();
        payment.setActualAmount(BigDecimal.ONE);
        payment.setPayerFeeType(feeType);
        payment.setPayProperty(payProperty);
        payment.setAccCountry(country);
        // pack returns the request XML, which is read back as GBK and searched under MESSAGE/BODY.
        Element body = JDomUtils.string2Root(new OVRSPaymentImpl().pack(new BankPayRequest(List.of(payment))), "GBK")
                .getChild("MESSAGE").getChild("BODY");
        assertEquals(chargeAssume, body.getChildText("CHAREGEASSUME"));
        assertEquals(payType, body.getChildText("PAYTYPE"));
        assertEquals(state, body.getChildText("STATE"));
    }
}
