// Stand-in for Kingdee's EBG host: posts a request to the bank front
// named by the request context, with the uri and headers that the service set.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

public class ConnectionFactory {
    private String uri;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    // formKey null: the message is the body; else the body is formKey=message, URL-encoded in the charset
    public String send(String message, String formKey) {
        String charset = RequestContextUtils.getCharset();
        try {
            String body = formKey == null ? message : formKey + "=" + URLEncoder.encode(message, charset);
            URL url = new URL(RequestContextUtils.getExchangeProtocol().toLowerCase() + "://"
                    + RequestContextUtils.get("ip") + ":" + RequestContextUtils.get("port") + uri);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            headers.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(charset));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            throw EBExceiptionUtil.serviceException(e.toString());
        }
    }
}
