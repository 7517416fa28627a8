/*
 * Runs each bank service end to end against a local HttpServer that keeps a ledger of three
 * accounts. EBGHost builds the plug-in's metadata pointed at that server's port, and the tests
 * call services through EBGHost.service, pay or query. Setup and teardown run around every test,
 * so each one starts from the same balances on a fresh server. Expected amounts follow the
 * ledger's arithmetic on those opening balances.
 */
package kd.ebg.aqap.banks.gdb.hk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.FPSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.OVRSPaymentImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.EBGHost;
import stubs.GDBHKBank;

// Each job as the host joins it, over HTTP to the bank stand-in with a ledger of its own.
class JobsTest {
    /**
     * Rebuilt before each test. fpsPaymentAndStatus and overseasPaymentAndStatus rely on the
     * opening balances, because they drain an account and expect a refusal.
     */
    private HttpServer bank;
    private GDBHKMetaDataImpl metaData;

    @BeforeEach
    void start() throws IOException {
        // Each spec reads account=currency:balance. Port 0 is passed, and the port the server
        // actually bound is read back on the next line as the front's port setting.
        bank = GDBHKBank.start(0, "HK001=HKD:1000.00", "HK002=HKD:50.00", "US001=USD:200.00");
        // The login keys match those asserted in metaData. exchangeProtocol is HTTP because
        // HttpServer serves plain HTTP.
        metaData = EBGHost.start(Map.of("port", String.valueOf(bank.getAddress().getPort()), "exchangeProtocol", "HTTP",
                "CUST_NO", "C1", "OPERATOR", "op", "PASSWORD", "pw"));
    }

    @AfterEach
    void stop() {
        // A delay of 0 stops the server at once, so its port is released between tests.
        bank.stop(0);
    }

    @Test
    void metaData() {
        assertEquals("GDB_HK", metaData.getBankVersionID());
        assertEquals("GBK", metaData.getCharSet());
        assertEquals(List.of("CUST_NO", "OPERATOR", "PASSWORD"), keys(metaData.getBankLoginBanksConfig()));
        List<BankLoginConfig> front = metaData.getBankFrontConfig();
        assertEquals(List.of("ip", "port", "exchangeProtocol"), keys(front));
        // The declared default stays HTTPS even though start configured HTTP. The option list also
        // offers TCP beside HTTPS and HTTP.
        assertEquals("HTTPS", front.get(2).getDefaultValue());
        assertEquals(List.of("HTTPS", "HTTP", "TCP"), front.get(2).getOptions());
        assertEquals(7, metaData.getBizImplClasses().size());
        assertTrue(metaData.getPropertyConfig().isForeignBank());
        // The assertion compares order, so the unique-rule map must iterate accNo, ONLYCODE,
        // TRANAMT in that order.
        assertEquals(List.of("accNo", "ONLYCODE", "TRANAMT"), List.copyOf(metaData.getDetailUniqueRule().keySet()));
    }

    @Test
    void balance() throws ReflectiveOperationException {
        BalanceInfo balance = EBGHost.service(metaData, IBalance.class)
                .doBiz(new BankBalanceRequest(new BankAcnt("HK001"), "HKD")).getBalances().get(0);
        assertEquals(new BigDecimal("1000.00"), balance.getCurrentBalance());
        assertEquals(new BigDecimal("1000.00"), balance.getAvailableBalance());
    }

    @Test
    void detailShowsSettledPayment() throws ReflectiveOperationException {
        // HK001 pays 100 to HK002, the payee set by payment(), so HK002's 50.00 becomes 150.00.
        // The detail query then reports that credit with the running balance.
        EBGHost.pay(metaData, payment("FPS", "HK001", "100"));
        List<DetailInfo> details = EBGHost.service(metaData, IDetail.class).doBiz(new BankDetailRequest(
                new BankAcnt("HK002"), "HKD", LocalDate.now(), LocalDate.now())).getDetails();
        assertEquals(1, details.size());
        assertEquals(new BigDecimal("100.00"), details.get(0).getCreditAmount());
        assertEquals(new BigDecimal("150.00"), details.get(0).getBalance());
        assertEquals("rent", details.get(0).getExplanation());
        // The record's raw fields travel along as JSON, including ONLYCODE from the unique rule.
        assertTrue(details.get(0).getJsonMap().contains("\"ONLYCODE\""));
    }

    @Test
    void routing() throws ReflectiveOperationException {
        IPretreat pretreat = EBGHost.service(metaData, IPretreat.class);
        // Lower-case fps still routes to FPS, so the use field is matched without regard to case.
        // An unmatched use such as RTGS throws instead of falling back to a default.
        PaymentInfo fps = payment("fps", "HK001", "1");
        pretreat.appendData(fps);
        assertEquals(FPSPaymentImpl.class.getName(), fps.getImplClassName());
        PaymentInfo oversea = payment("OVERSEA", "US001", "1");
        pretreat.appendData(oversea);
        assertEquals(OVRSPaymentImpl.class.getName(), oversea.getImplClassName());
        assertThrows(RuntimeException.class, () -> pretreat.appendData(payment("RTGS", "HK001", "1")));
    }

    @Test
    void fpsPaymentAndStatus() throws ReflectiveOperationException {
        PaymentInfo paid = payment("FPS", "HK001", "600");
        paid.setIncomeCnaps("004");
        assertEquals(PaymentState.SUCCESS, EBGHost.pay(metaData, paid).getPaymentState());
        // the payee banks elsewhere: its bank code goes out, and HK002 here is not credited
        assertEquals(new BigDecimal("50.00"), EBGHost.service(metaData, IBalance.class)
                .doBiz(new BankBalanceRequest(new BankAcnt("HK002"), "HKD")).getBalances().get(0).getCurrentBalance());
        // HK001 started at 1000.00 and the first 600 left 400.00, so a second 600 is refused with
        // FAIL and the bank's message.
        PaymentInfo refused = EBGHost.pay(metaData, payment("FPS", "HK001", "600"));
        assertEquals(PaymentState.FAIL, refused.getPaymentState());
        assertEquals("余额不足", refused.getBankMsg());
        // A status query carries only the first payment's sequence id and submit time, so account
        // and amount stay null.
        PaymentInfo queried = payment("FPS", null, null);
        queried.setBankDetailSeqId(paid.getBankDetailSeqId());
        queried.setSubmitSuccessTime(paid.getSubmitSuccessTime());
        assertEquals(PaymentState.SUCCESS, EBGHost.query(metaData, queried).getPaymentState());
    }

    @Test
    void overseasPaymentAndStatus() throws ReflectiveOperationException {
        PaymentInfo payment = payment("OVERSEA", "US001", "150");
        payment.setPayCurrency("USD");
        payment.setPayerFeeType("03");
        payment.setAccCountry("DE");
        assertEquals(PaymentState.SUCCESS, EBGHost.pay(metaData, payment).getPaymentState());
        // USD 200.00 less 150 leaves 50, so 60 fails. The altered sequence id makes this second
        // submission distinct from the first, and the bank's status code 1 is kept on the payment.
        payment.setActualAmount(new BigDecimal("60"));
        payment.setBankDetailSeqId(payment.getBankDetailSeqId() + "2");
        assertEquals(PaymentState.FAIL, EBGHost.pay(metaData, payment).getPaymentState());
        assertEquals("1", payment.getBankStatus());
    }

    /**
     * Builds an HKD payment to HK002 with a fresh sequence id on each call. The explanation rent
     * is what detailShowsSettledPayment reads back, and a null amount stays null for query-only
     * payments.
     */
    private static PaymentInfo payment(String useCN, String accNo, String amount) {
        PaymentInfo payment = new PaymentInfo();
        payment.setUseCN(useCN);
        payment.setBankDetailSeqId(Sequence.genSequence());
        payment.setAccNo(accNo);
        payment.setCurrency("HKD");
        payment.setActualAmount(amount == null ? null : new BigDecimal(amount));
        payment.setIncomeAccNo("HK002");
        payment.setIncomeCnaps("359");
        payment.setIncomeAccName("Acme Ltd");
        payment.setExplanation("rent");
        return payment;
    }

    /**
     * Maps configs to their key ids in list order, so tests can compare both content and order.
     */
    private static List<String> keys(List<BankLoginConfig> configs) {
        return configs.stream().map(config -> config.getKey().getBankConfigId()).collect(Collectors.toList());
    }
}
