// Stand-in for GDB (Hong Kong)'s direct-connect bank front, written from the plug-in's messages, not the bank's code:
// an HTTP server on loopback with an in-memory ledger of the accounts it is started with.
// Usage: GDBHKBank <port> [<accNo>=<currency>:<balance> ...]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class GDBHKBank {
    private static final String GBK = "GBK";

    private static class Account {
        String currency;
        BigDecimal balance;
        List<Element> records = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    // TRANCODE + ENTSEQNO of a payment -> "" when settled, else why it failed
    private final Map<String, String> payments = new HashMap<>();
    private long onlyCode;

    public static HttpServer start(int port, String... accounts) throws IOException {
        GDBHKBank bank = new GDBHKBank();
        for (String account : accounts) {
            String[] parts = account.split("[=:]");
            Account entry = new Account();
            entry.currency = parts[1];
            entry.balance = new BigDecimal(parts[2]);
            bank.accounts.put(parts[0], entry);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/CGBClient_mo/BankAction", bank::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("GDB HK bank stand-in listening on " + server.getAddress());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Element request = text.startsWith("cgb_data=")
                ? JDomUtils.string2Root(URLDecoder.decode(text.substring(9), GBK), GBK)
                : JDomUtils.string2Root(text, "ISO-8859-1");
        Element head = request.getChild("MESSAGE").getChild("COMMHEAD");
        Element in = request.getChild("MESSAGE").getChild("BODY");
        Element answer = JDomUtils.createRoot("BEDC");
        Element message = JDomUtils.addChild(answer, "MESSAGE");
        Element answerHead = JDomUtils.addChild(message, "COMMHEAD");
        String tranCode = head.getChildText("TRANCODE");
        JDomUtils.addChild(answerHead, "TRANCODE", tranCode);
        JDomUtils.addChild(answerHead, "ENTSEQNO", head.getChildText("ENTSEQNO"));
        Element out = JDomUtils.addChild(message, "BODY");
        String retCode = answer(tranCode, head, in, out);
        if (retCode == null) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        JDomUtils.addChild(answerHead, "RETCODE", retCode);
        byte[] bytes = JDomUtils.root2StringNoIndentLineNoSeparator(answer, GBK).getBytes(GBK);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=GBK");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    // fills the answer's BODY and gives its RETCODE; null for an unknown TRANCODE
    private String answer(String tranCode, Element head, Element in, Element out) {
        switch (tranCode) {
            case "0001": {
                Account account = account(in.getChildText("ACCOUNT"), in.getChildText("CURRTYPE"));
                if (account == null) {
                    return "242";
                }
                JDomUtils.addChild(out, "ACCOUNT", in.getChildText("ACCOUNT"));
                JDomUtils.addChild(out, "CURRTYPE", account.currency);
                JDomUtils.addChild(out, "BALANCE", account.balance.toPlainString());
                JDomUtils.addChild(out, "OKBALANCE", account.balance.toPlainString());
                return "000";
            }
            case "0024": {
                Account account = account(in.getChildText("ACCOUNT"), in.getChildText("CURRTYPE"));
                if (account == null) {
                    return "242";
                }
                Element records = JDomUtils.addChild(out, "RECORDS");
                for (Element record : account.records) {
                    String dealDate = record.getChildText("DEALDATE");
                    if (dealDate.compareTo(in.getChildText("BEGINDATE")) >= 0
                            && dealDate.compareTo(in.getChildText("ENDDATE")) <= 0) {
                        records.addContent(record.clone());
                    }
                }
                return records.getChildren().isEmpty() ? "251" : "000";
            }
            case "2063":
            case "0012":
                pay(tranCode + head.getChildText("ENTSEQNO"), in);
                return "000";
            case "2065":
            case "1004": {
                String error = payments.get(("2065".equals(tranCode) ? "2063" : "0012") + in.getChildText("ORIGENTSEQNO"));
                if (error == null) {
                    return "242";
                }
                if ("2065".equals(tranCode)) {
                    JDomUtils.addChild(out, "TRANSTATUS", error.isEmpty() ? "1" : "2");
                    JDomUtils.addChild(out, "SHOWERRORMSG", error);
                } else {
                    JDomUtils.addChild(out, "HOSTSTATUS", error.isEmpty() ? "0" : "1");
                    JDomUtils.addChild(out, "ERRORR", error);
                }
                return "000";
            }
            default:
                return null;
        }
    }

    private Account account(String accNo, String currency) {
        Account account = accounts.get(accNo);
        return account != null && account.currency.equals(currency) ? account : null;
    }

    // settles a payment at once, or records why it failed
    private void pay(String key, Element in) {
        String currency = in.getChildText("REMITCUR");
        BigDecimal amount = new BigDecimal(in.getChildText("REMITAMOUNT"));
        Account payer = account(in.getChildText("PAYACC"), currency);
        if (payer == null) {
            payments.put(key, "付款账号或币种有误");
        } else if (payer.balance.compareTo(amount) < 0) {
            payments.put(key, "余额不足");
        } else {
            // a payee at another bank (PAYEEBANK not this bank's 359, ISGFBANK not Y) is paid out of the ledger
            boolean here = "359".equals(in.getChildText("PAYEEBANK")) || "Y".equals(in.getChildText("ISGFBANK"));
            String payee = in.getChildText("BENEFCORPACCT");
            Account payeeAccount = here ? account(payee, currency) : null;
            post(payer, "-", amount, payee, in.getChildText("BENEFCORPNAME"), payeeAccount, in);
            if (payeeAccount != null) {
                post(payeeAccount, "+", amount, in.getChildText("PAYACC"), "", payer, in);
            }
            payments.put(key, "");
        }
    }

    private void post(Account account, String sign, BigDecimal amount, String oppAccNo, String oppAccName,
            Account oppAccount, Element in) {
        account.balance = "+".equals(sign) ? account.balance.add(amount) : account.balance.subtract(amount);
        LocalDateTime now = LocalDateTime.now();
        Element record = new Element("RECORD");
        JDomUtils.addChild(record, "DEALDATE", now.format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(record, "DEALTIME", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        JDomUtils.addChild(record, "LOANSIGN", sign);
        JDomUtils.addChild(record, "TRANAMT", amount.toPlainString());
        JDomUtils.addChild(record, "BALANCEAMT", account.balance.toPlainString());
        JDomUtils.addChild(record, "RCVACCNO", oppAccNo);
        JDomUtils.addChild(record, "RCVACCNAME", oppAccName);
        JDomUtils.addChild(record, "DEALBRANCH", oppAccount != null ? "广发银行（中国香港）" : "");
        JDomUtils.addChild(record, "POSTSCRIPT", in.getChildText("REMITMEMO"));
        JDomUtils.addChild(record, "ONLYCODE", String.valueOf(++onlyCode));
        account.records.add(record);
    }
}
