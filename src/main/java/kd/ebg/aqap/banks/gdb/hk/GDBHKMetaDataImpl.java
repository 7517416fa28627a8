/*
 * Registers the GDB_HK bank channel with the framework. It supplies the connection defaults, the
 * display names, the three login parameters (customer number, operator and operator password) and
 * the front-end protocol option. It also lists the service classes that carry each business call,
 * and the fields that make a transaction detail unique. The login keys declared here are the same
 * strings that Packer reads from the request context when it fills each message header, so
 * renaming one breaks the header unless both sides change together.
 */
package kd.ebg.aqap.banks.gdb.hk;

import com.google.common.collect.Lists;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.gdb.hk.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.gdb.hk.service.detail.DetailImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.PretreatmentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.FPSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.fps.QueryFPSImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.OVRSPaymentImpl;
import kd.ebg.aqap.banks.gdb.hk.service.payment.oversea.QueryOVRSImpl;
import kd.ebg.aqap.common.constant.DetailUniqueTypeEnum;
import kd.ebg.aqap.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.aqap.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class GDBHKMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    // 网银客户号
    public static final String CUST_NO = "CUST_NO";
    // 操作员
    public static final String OPERATOR = "OPERATOR";
    // 操作员密码
    public static final String PASSWORD = "PASSWORD";

    @Override
    public void baseConfigInit() {
        // HTTPS is the default protocol here, and TodayBalanceImpl.isForm switches to form posting
        // only when the configured protocol is plain HTTP.
        setExchangeProtocol("HTTPS", false);
        setTimeOut(3);
        setCharSet("GBK");
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("广发银行（中国香港）", "GDBHKMetaDataImpl_0", "ebg-aqap-banks-gdb-hk",
                new Object[0]));
        setBankVersionID("GDB_HK"); // 直连版
        setBankShortName("GDB");
        setBankVersionName(ResManager.loadKDString("广发银行（中国香港）直联版", "GDBHKMetaDataImpl_1", "ebg-aqap-banks-gdb-hk",
                new Object[0]));
        setDescription(ResManager.loadKDString("广发银行", "GDBHKMetaDataImpl_2", "ebg-aqap-banks-gdb-hk",
                new Object[0]));
        // An empty key-name list is set here rather than left unset.
        setKeyNames(Lists.newArrayList());
    }

    @Override
    public List<BankLoginConfig> getBankLoginBanksConfig() {
        // Each key (CUST_NO, OPERATOR, PASSWORD) must match what Packer.createMessageNode reads
        // through getBankParameterValue; it places them into CIFMASTER, ENTUSERID and the CDATA
        // PASSWORD header fields. The password entry uses a different overload, with a trailing
        // extra boolean and no description text.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(CUST_NO,
                        new MultiLangEnumBridge("网银客户号", "GDBHKMetaDataImpl_3", "ebg-aqap-banks-gdb-hk"),
                        new MultiLangEnumBridge("标识企业身份，与网银的客户号一致。", "GDBHKMetaDataImpl_4", "ebg-aqap-banks-gdb-hk"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(OPERATOR,
                        new MultiLangEnumBridge("操作员", "GDBHKMetaDataImpl_5", "ebg-aqap-banks-gdb-hk"),
                        new MultiLangEnumBridge("在网上银行的各种级别操作员的登录名，转账交易限定为'操作复核员'",
                                "GDBHKMetaDataImpl_6", "ebg-aqap-banks-gdb-hk"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(PASSWORD,
                        new MultiLangEnumBridge("操作员密码", "GDBHKMetaDataImpl_7", "ebg-aqap-banks-gdb-hk"),
                        "", false, false, true)
        );
    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // Starts from the template's front-end settings and swaps in a protocol option whose
        // choices are HTTPS, HTTP and TCP, defaulting to the current protocol in upper case.
        List<BankLoginConfig> bankFrontConfig = super.getBankFrontConfig();
        BankLoginConfig exProtocol = BankLoginConfigUtil.getMlBankLoginConfig(
                "exchangeProtocol",
                getMlExProtocolName(),
                Lists.newArrayList("HTTPS", "HTTP", "TCP"),
                protocol.toUpperCase(),
                isProtocolReadonly, false, false);
        // Removal happens before the add, so the old entry goes regardless of the case of its id
        // and exactly one protocol entry remains. Reversing the two steps would delete the new
        // entry as well. The replacement ends up last in the list, not in the original position.
        bankFrontConfig.removeIf(config -> config.getKey().getBankConfigId()
                .equalsIgnoreCase("exchangeProtocol"));
        bankFrontConfig.add(exProtocol);
        return bankFrontConfig;
    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only these seven services are offered for this bank: today's balance, details, FPS and
        // overseas payment with their status queries, and payment pretreatment.
        return Lists.newArrayList(
                TodayBalanceImpl.class,
                DetailImpl.class,
                FPSPaymentImpl.class,
                QueryFPSImpl.class,
                OVRSPaymentImpl.class,
                QueryOVRSImpl.class,
                PretreatmentImpl.class
        );
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence-ID creators are registered for this bank.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence-ID creators are registered for this bank.
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    public Map<String, String> getDetailUniqueRule() {
        // LinkedHashMap keeps insertion order, so the rule always lists accNo, then ONLYCODE, then
        // TRANAMT. All three fields are compared as strings, so two details with the same account
        // and amount differ only when ONLYCODE differs.
        Map<String, String> result = new LinkedHashMap(16);
        result.put("accNo", DetailUniqueTypeEnum.STRING.getType());
        result.put("ONLYCODE", DetailUniqueTypeEnum.STRING.getType());
        result.put("TRANAMT", DetailUniqueTypeEnum.STRING.getType());
        return result;
    }

}
