// Stand-in for the Meizu push SDK's HTTP response.
package app.push.response;

import app.push.request.HttpRequest;

import java.util.List;
import java.util.Map;

/**
 * Response fields; the copy constructor shares the source's headers map by reference.
 */
public class HttpResponse {
  public HttpRequest request;
  public int code;
  public String message;
  public String content;
  public Map<String, List<String>> headers;
  public Exception exception;

  public HttpResponse() {
  }

  public HttpResponse(HttpResponse builder) {
    this.request = builder.request;
    this.code = builder.code;
    this.message = builder.message;
    this.content = builder.content;
    this.headers = builder.headers;
    this.exception = builder.exception;
  }
}
