// Stand-in for Kingdee's EBG host: the request flow that every bank service
// runs through: pack the request, send it to the bank front, parse the answer.
package kd.ebg.aqap.business;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractBizImpl<Q, P> implements IBankService {
    public abstract String pack(Q request);

    public abstract P parse(Q request, String response);

    public abstract void configFactory(ConnectionFactory factory);

    public abstract boolean isForm();

    public abstract String getFormKey();

    public P doBiz(Q request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request), isForm() ? getFormKey() : null));
    }
}
