// Stand-in for Kingdee's EBG host: a service of a bank plug-in.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
