// Stand-in for Kingdee's EBG host (its part only, written from the plug-in's calls): loads the GDB HK plug-in
// and runs one job from the command line.
// Usage: EBGHost <info|balance|detail|pay|query> key=value ...
package stubs;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.banks.gdb.hk.GDBHKMetaDataImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.atomic.IPay;
import kd.ebg.aqap.business.payment.atomic.IPretreat;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class EBGHost {
    public static void main(String[] args) throws ReflectiveOperationException {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            pairs.put(pair[0], pair[1]);
        }
        try {
            GDBHKMetaDataImpl metaData = start(pairs);
            switch (args[0]) {
                case "info":
                    info(metaData);
                    break;
                case "balance":
                    BalanceInfo balance = service(metaData, IBalance.class).doBiz(new BankBalanceRequest(
                            new BankAcnt(pairs.get("accNo")), pairs.get("currency"))).getBalances().get(0);
                    System.out.println("current: " + balance.getCurrentBalance() + ", available: "
                            + balance.getAvailableBalance());
                    break;
                case "detail":
                    for (DetailInfo detail : service(metaData, IDetail.class).doBiz(new BankDetailRequest(
                            new BankAcnt(pairs.get("accNo")), pairs.get("currency"),
                            LocalDate.parse(pairs.get("startDate")), LocalDate.parse(pairs.get("endDate")))).getDetails()) {
                        System.out.println(detail.getTransTime() + " debit " + detail.getDebitAmount() + " credit "
                                + detail.getCreditAmount() + " balance " + detail.getBalance() + " "
                                + detail.getOppAccName() + " " + detail.getExplanation());
                    }
                    break;
                case "pay":
                    pairs.putIfAbsent("bankDetailSeqId", Sequence.genSequence());
                    print(pay(metaData, paymentInfo(pairs)));
                    break;
                case "query":
                    print(query(metaData, paymentInfo(pairs)));
                    break;
                default:
                    throw new IllegalArgumentException("unknown job " + args[0]);
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    // the plug-in's metadata, and the request context from the front and login settings that it names
    public static GDBHKMetaDataImpl start(Map<String, String> pairs) {
        GDBHKMetaDataImpl metaData = new GDBHKMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        Map<String, String> context = new HashMap<>();
        List<BankLoginConfig> settings = new ArrayList<>(metaData.getBankFrontConfig());
        settings.addAll(metaData.getBankLoginBanksConfig());
        for (BankLoginConfig config : settings) {
            String key = config.getKey().getBankConfigId();
            context.put(key, pairs.getOrDefault(key, config.getDefaultValue()));
        }
        context.put("charset", metaData.getCharSet());
        RequestContextUtils.setContext(context);
        return metaData;
    }

    // the plug-in's implementation of a service interface
    public static <T> T service(GDBHKMetaDataImpl metaData, Class<T> type) throws ReflectiveOperationException {
        for (Class<? extends IBankService> implClass : metaData.getBizImplClasses()) {
            if (type.isAssignableFrom(implClass)) {
                return type.cast(create(implClass));
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in the plug-in");
    }

    private static IBankService create(Class<?> implClass) throws ReflectiveOperationException {
        IBankService service = (IBankService) implClass.getDeclaredConstructor().newInstance();
        System.out.println("service " + implClass.getSimpleName() + " " + service.getBizCode() + " " + service.getBizDesc());
        return service;
    }

    // routes the payment, runs its payment service and, once submitted, its status query
    public static PaymentInfo pay(GDBHKMetaDataImpl metaData, PaymentInfo paymentInfo)
            throws ReflectiveOperationException {
        IPay pay = route(metaData, paymentInfo);
        pay.doBiz(new BankPayRequest(List.of(paymentInfo)));
        System.out.println("submitted: " + paymentInfo.getPaymentState() + " " + paymentInfo.getBankStatus());
        if (paymentInfo.getPaymentState() == PaymentState.SUBMITED) {
            paymentInfo.setSubmitSuccessTime(LocalDateTime.now());
            return query(pay, paymentInfo);
        }
        return paymentInfo;
    }

    public static PaymentInfo query(GDBHKMetaDataImpl metaData, PaymentInfo paymentInfo)
            throws ReflectiveOperationException {
        return query(route(metaData, paymentInfo), paymentInfo);
    }

    private static PaymentInfo query(IPay pay, PaymentInfo paymentInfo) throws ReflectiveOperationException {
        ((IQueryPay) create(pay.defaultQueryClass()))
                .doBiz(new BankPayRequest(List.of(paymentInfo)));
        return paymentInfo;
    }

    private static IPay route(GDBHKMetaDataImpl metaData, PaymentInfo paymentInfo)
            throws ReflectiveOperationException {
        service(metaData, IPretreat.class).appendData(paymentInfo);
        return (IPay) create(Class.forName(paymentInfo.getImplClassName()));
    }

    // a PaymentInfo with the properties named in the pairs
    private static PaymentInfo paymentInfo(Map<String, String> pairs) throws ReflectiveOperationException {
        PaymentInfo paymentInfo = new PaymentInfo();
        for (Method setter : PaymentInfo.class.getMethods()) {
            String name = setter.getName();
            String value = name.startsWith("set") ? pairs.get(Character.toLowerCase(name.charAt(3)) + name.substring(4)) : null;
            if (value != null) {
                Class<?> type = setter.getParameterTypes()[0];
                setter.invoke(paymentInfo, type == BigDecimal.class ? new BigDecimal(value)
                        : type == boolean.class ? Boolean.valueOf(value)
                        : type == LocalDateTime.class ? LocalDateTime.parse(value) : value);
            }
        }
        return paymentInfo;
    }

    private static void print(PaymentInfo paymentInfo) {
        System.out.println(paymentInfo.getBankDetailSeqId() + ": " + paymentInfo.getPaymentState() + " "
                + paymentInfo.getBankStatus() + " " + paymentInfo.getBankMsg() + " (route: "
                + paymentInfo.getPayRouteTrace() + ")");
    }

    private static void info(GDBHKMetaDataImpl metaData) throws ReflectiveOperationException {
        System.out.println(metaData.getBankName() + " " + metaData.getBankVersionID() + " " + metaData.getBankVersionName());
        for (BankLoginConfig config : metaData.getBankLoginBanksConfig()) {
            System.out.println("login " + config.getKey().getBankConfigId() + " " + config.getName());
        }
        for (BankLoginConfig config : metaData.getBankFrontConfig()) {
            System.out.println("front " + config.getKey().getBankConfigId() + " " + config.getName() + " "
                    + config.getOptions() + " default " + config.getDefaultValue());
        }
        BankPropertyConfig propertyConfig = metaData.getPropertyConfig();
        System.out.println("property config " + propertyConfig.getBankVersionID() + " foreign bank "
                + propertyConfig.isForeignBank() + " items " + propertyConfig.getAllPropertyConfigItems().size());
        for (Class<? extends IBankService> implClass : metaData.getBizImplClasses()) {
            create(implClass);
        }
        System.out.println("detail unique rule " + metaData.getDetailUniqueRule());
    }
}
