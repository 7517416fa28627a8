// Stand-in for Kingdee's EBG host: a plug-in's creator of batch sequence ids.
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
