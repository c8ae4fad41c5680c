// Stand-in for the Meizu push SDK's HTTP request (url and timeouts; the caller opens the connection).
package app.push.request;

public class HttpRequest {
  public String url;
  public int connectTimeout;
  public int readTimeout;

  public HttpRequest(String url) {
    this.url = url;
  }

  public HttpRequest(HttpRequest builder) {
    this.url = builder.url;
    this.connectTimeout = builder.connectTimeout;
    this.readTimeout = builder.readTimeout;
  }
}
